package annotations;

/**
 * Marks a method that is still to be written.
 */
public @interface todo {
}
