package com.tallarix.woodpecker;

/**
 * XML resource IDs, with type 0x05. For example, master_plugin_info_inject_event 2131034112 is
 * 0x7F050000, entry 0.
 */
public final class R$xml {
    public static final int master_plugin_info_inject_event = 2131034112;
    public static final int master_plugin_info_save = 2131034113;
    public static final int master_plugin_info_scanmem = 2131034114;
}
