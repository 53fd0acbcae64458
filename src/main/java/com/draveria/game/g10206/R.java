package com.draveria.game.g10206;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int btn_Yes=0x7f040001;
        public static final int btn_Sure=0x7f040002;
        public static final int btn_No=0x7f040003;
        public static final int tipTitle=0x7f040004;
        public static final int msgTip=0x7f040005;
        public static final int exitTip=0x7f040006;
    }
}
