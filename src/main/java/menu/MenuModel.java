package menu;

/** A menu's content. */
public class MenuModel {}
