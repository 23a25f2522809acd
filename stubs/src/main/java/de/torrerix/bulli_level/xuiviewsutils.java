// Replacement for the xuiviewsutils library module, written from this project's calls: only its type is named (a module-reference field), no member is used.
package de.torrerix.bulli_level;

public class xuiviewsutils {
}
