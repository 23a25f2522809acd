package de.torrerix.bulli_level;

/**
 * Code module with the author's to-do notes; it holds no code (only its type is named).
 */
public class todo_liste {
public anywheresoftware.b4a.keywords.Common __c = null;
}
