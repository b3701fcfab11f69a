package comm.gangsterlook.photoeditor.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Every constructor applies the asset font fonts_utils.ttf. The two-argument constructor is the
 * one used when the view is inflated from an XML layout.
 */
public class Gangster_AppTextView extends TextView {

    /* This is constructor used by java to create custom view */
    public Gangster_AppTextView(Context context) {
        // The font is read from assets on each construction. If fonts_utils.ttf is absent,
        // createFromAsset throws and the view cannot be created.
        super(context);

        /* Calling create_fonts_utils() method to customise the font of this view */
        create_fonts_utils();
    }

    /* This is an alternate constructor to create custom view as per requirement */
    public Gangster_AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /* Calling create_fonts_utils() method to customise the font of this view */
        create_fonts_utils();
    }

    /* This is an alternate constructor to create custom view as per requirement */
    public Gangster_AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        /* Calling create_fonts_utils() method to customise the font of this view */
        create_fonts_utils();
    }

    /* This is method to customise the font of this view */
    private void create_fonts_utils(){

        /* Loading the font file fonts_utils.ttf from the assets */
        Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts_utils.ttf");

        /* Setting font in whole view */
        this.setTypeface(typeface);
    }
}
