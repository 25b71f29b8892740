/*
 * Screen for writing a text sticker. initData adds one sample TextView per font in
 * MainEditorActivity.fonts, each loaded from the asset named by the lower-cased font name plus
 * .ttf. It also adds one equal-width swatch per entry in COLORS. Tapping either sets fontPosition
 * or textColor and previews the choice on the text input. Done finishes with RESULT_OK and the
 * txt, fontPosition and textColor extras; back sets no result. activity is set in initVariables,
 * which BaseActivity runs before the listener and data steps that use it.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.stickerView.TextSticker;

/**
 * Text entry for a text sticker: the text, one of the editor's fonts and a colour. Done returns
 * txt, fontPosition (index into MainEditorActivity.fonts) and textColor.
 */
public class TextStickerActivity extends BaseActivity {
    /**
     * The swatches are added in this order.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    public TextStickerActivity activity;
    public ImageView backButton;
    public EditText textInput;
    public LinearLayout fontList;
    public LinearLayout colorList;
    public TextView doneButton;
    /**
     * Defaults to the first font and white, matching what the input shows before any tap.
     */
    public int fontPosition = 0;
    public int textColor = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_sticker);
    }

    @Override
    public void initVariables() {
        activity = this;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        textInput = findViewById(R.id.et_text);
        fontList = findViewById(R.id.ll_fonts);
        colorList = findViewById(R.id.ll_colors);
        doneButton = findViewById(R.id.tv_done);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(activity);
        doneButton.setOnClickListener(activity);
    }

    @Override
    public void initData() {
        // The editor's font names, in the order fontPosition indexes.
        String[] fonts = MainEditorActivity.fonts;
        int padding = TextSticker.dp(activity, 12);
        for (int i = 0; i < fonts.length; i++) {
            // For a font named Bold this loads bold.ttf from the assets root; a missing asset
            // makes createFromAsset throw.
            Typeface face = Typeface.createFromAsset(getAssets(), fonts[i].toLowerCase() + ".ttf");
            TextView item = new TextView(activity);
            item.setText(R.string.font_sample);
            item.setTypeface(face);
            item.setTextSize(22);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            // A copy of i, because the lambda needs an effectively final value.
            int position = i;
            item.setOnClickListener(v -> {
                fontPosition = position;
                textInput.setTypeface(face);
            });
            fontList.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        for (int color : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                textColor = color;
                textInput.setTextColor(color);
            });
            // Width 0 with weight 1 gives every swatch an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // These margins are raw pixels, not dp.
            params.setMargins(4, 4, 4, 4);
            colorList.addView(swatch, params);
        }
        // Previews the default font and colour before any tap.
        textInput.setTypeface(Typeface.createFromAsset(getAssets(), fonts[fontPosition].toLowerCase() + ".ttf"));
        textInput.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_done:
                Intent data = new Intent();
                // Empty text is returned as an empty string; nothing blocks it.
                data.putExtra("txt", textInput.getText().toString());
                data.putExtra("fontPosition", fontPosition);
                data.putExtra("textColor", textColor);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
