// Stand-in for the Flutter engine's renderer surface (the engine is not rebuilt).
package io.flutter.embedding.engine.renderer;

public class j_2 {}
