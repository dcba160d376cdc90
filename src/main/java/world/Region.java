/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package world;

public class Region {
}
