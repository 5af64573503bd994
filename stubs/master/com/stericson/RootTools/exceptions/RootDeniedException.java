/*
 * Stand-in for the root shell library (RootTools): root access was denied.
 */
package master.com.stericson.RootTools.exceptions;

public class RootDeniedException extends Exception {
}
