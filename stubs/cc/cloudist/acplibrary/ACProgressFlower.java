/*
 * Stand-in for cc.cloudist.acplibrary's ACProgressFlower (not served): a wait dialog that shows
 * its text in the theme colour on the fade colour, built through the Builder calls of Dialogs.kt.
 * It draws no flower, so the direction of the flower's turn is taken and not used.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(builder.themeColor);
        text.setBackgroundColor(builder.fadeColor);
        text.setPadding(32, 32, 32, 32);
        text.setMinWidth((int) (builder.context.getResources().getDisplayMetrics().widthPixels * builder.sizeRatio));
        setContentView(text);
    }

    public static class Builder {
        private final Context context;
        private float sizeRatio;
        private int themeColor;
        private int fadeColor;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder sizeRatio(float ratio) {
            sizeRatio = ratio;
            return this;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
