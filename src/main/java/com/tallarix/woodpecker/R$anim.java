package com.tallarix.woodpecker;

/**
 * Animation resource IDs. Each value is 0x7F040000 plus an entry index; for example,
 * master_alpha_tohide 2130968576 is 0x7F040000, entry 0. The fields are compile-time constants, so
 * code that reads them keeps its own copy of each value and must be rebuilt when they change.
 */
public final class R$anim {
    public static final int master_alpha_tohide = 2130968576;
    public static final int master_alpha_toshow = 2130968577;
    public static final int master_alpha_transparency = 2130968578;
    public static final int master_slide_in_from_bottom = 2130968579;
    public static final int master_slide_in_from_right = 2130968580;
    public static final int master_slide_in_from_top = 2130968581;
    public static final int master_slide_out_to_bottom = 2130968582;
    public static final int master_slide_out_to_right = 2130968583;
    public static final int master_slide_out_to_top = 2130968584;
}
