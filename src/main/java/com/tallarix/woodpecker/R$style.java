package com.tallarix.woodpecker;

/**
 * Style IDs, with type 0x07. For example, FW2_Custom_Dialog 2131165184 is 0x7F070000, entry 0.
 * Entries do not follow field-name order.
 */
public final class R$style {
    public static final int AppTranslucentTheme = 2131165190;
    public static final int FW2_Custom_Dialog = 2131165184;
    public static final int FloatingTheme = 2131165191;
    public static final int MasterAppTheme = 2131165189;
    public static final int PopWindowAnimStyle = 2131165193;
    public static final int Theme_Translucent = 2131165185;
    public static final int _MasterAppTheme = 2131165192;
    public static final int btn_keyboardview_center_numkey_style = 2131165188;
    public static final int btn_keyboardview_numkey_style = 2131165187;
    public static final int scanmem_button_rect_alpha0 = 2131165186;
}
