/*
 * Stand-in for the StandOut floating-window library: the window flags that getFlags(id) ORs together.
 */
package wei.mark.standout.constants;

/**
 * Bit flags that Window tests against getFlags(id) with a bitwise AND.
 */
public class StandOutFlags {

    /** Dragging the window body moves the window. */
    public static final int FLAG_BODY_MOVE_ENABLE = 1;

    /** hide(id) takes the window off screen and keeps it; without this flag hide closes it. */
    public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 1;

    /** Position changes keep the window inside the screen. */
    public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 2;

    /** No focus border (this stand-in draws none in any case). */
    public static final int FLAG_WINDOW_FOCUS_INDICATOR_DISABLE = 1 << 3;
}
