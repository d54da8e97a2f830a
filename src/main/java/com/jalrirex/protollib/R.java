package com.jalrirex.protollib;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131231493;
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 2131689531;

        public static final int app_name = 2131689544;

        public static final int hello_world = 2131689667;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 2131427432;

        public static final int star_rating_layout = 2131427976;
    }

    public static final class id {
        private id() {
        }

        public static final int ratingBar = 2131297803;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131165259;

        public static final int activity_vertical_margin = 2131165260;
    }
}
