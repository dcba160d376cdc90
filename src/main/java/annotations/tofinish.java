package annotations;

/**
 * Marks a method that works but is not finished.
 */
public @interface tofinish {
}
