package menu;

/** An item of a menu. */
public class MenuModelItem {}
