/*
 * Empty generic base whose type argument names the value type each subclass's readFlag returns.
 */
package unnamed;

public class TypedFlag<T> {

}
