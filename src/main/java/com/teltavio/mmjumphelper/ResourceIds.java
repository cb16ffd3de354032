package com.teltavio.mmjumphelper;

public final class ResourceIds {
    public static final class Styleables {
        public static final int SwitchView_switch_bg_color=0x00000000;
        public static final int SwitchView_switch_ball_color=0x00000001;
        public static final int[] SwitchView={
                R.attr.switch_bg_color,R.attr.switch_ball_color
        };
    }
}
