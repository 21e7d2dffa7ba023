/*
 * Checked exception that wraps the cause of a property file failure.
 */
package infrastructure.propertymanager;

public class PropertyManagementException extends Exception {
	public static final long serialVersionUID = 6689789738L;

	public PropertyManagementException (Exception e) {
		super(e);
	}
}
