// Replacement for the DateUtils library module, written from this project's calls: only its type is named (a module-reference field), no member is used.
package b4a.example;

public class dateutils {
}
