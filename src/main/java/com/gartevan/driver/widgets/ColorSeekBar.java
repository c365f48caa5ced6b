package com.gartevan.driver.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.text.DebugLog;
import com.gartevan.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider that picks a colour along a gradient of seed colours, with an optional alpha bar below
 * it. Colour positions run 0..maxValue and alpha positions 0..ALPHA_MAX_VALUE. Bar geometry exists
 * only after the first size change.
 */
public class ColorSeekBar extends View {
    public static final int ALPHA_MAX_VALUE = 255; // The AlphaBar Max Value Cannot Be Changed
    private int[] colors = new int[]{Color.BLACK, 0xff9900ff, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, 0xffff6600, Color.YELLOW, Color.WHITE, Color.BLACK};
    private int barHeight = 2; // The Bars Height In Pixels
    private int barMargin = 5; // The space between the color bar and the alpha bar if visible
    private int backgroundColor = Color.WHITE; // Default Background Is Set To White
    private int colorPosition; // saves the position of the slider for the color bar
    private int alphaPosition; // saves the position of the slider for the alpha bar
    private float touchPos; // used as a cache
    private float touchCross; // used as a cache
    private float thumbRadius; // The Radius Of The Thumb.
    private int thumbHeight = 20;
    private int thumbOffset; // This Offset (The Thumb Radius) Is Used For Some Calculations.
    private boolean vertical; // If this is set to TRUE the Seekbar will be vertical instead of horizontal
    private boolean draggingColorThumb; // Set TRUE if dragging the color bar thumb
    private boolean draggingAlphaThumb; // Set TRUE if dragging the alpha bar thumb
    private boolean showAlphaBar = false; // Set to FALSE as default, The Alpha Bar Will Not Be Visible & Not Used If Set To False
    private int barLength;
    private int barTop;
    private int barRight;
    private int barBottom;
    private int barLeft;
    private int measuredWidth;
    private int measuredHeight;
    private LinearGradient barGradient;
    private Paint barPaint;
    private int startColor;
    private int endColor;
    private int redValue;
    private int greenValue;
    private int blueValue;
    private Rect barRect;
    private int alphaValue;
    private Rect alphaBarRect;
    private OnColorChangeListener colorChangeListener;
    private List<Integer> colorList = new ArrayList<Integer>();
    private int maxValue;
    private Bitmap barBitmap;
    private Context context;
    /**
     * null means nothing is pending. A colour set before the first size change is kept here and
     * applied once, in the next onSizeChanged.
     */
    private Integer pendingColor = null;
    private OnInitDoneListener initListener;
    private boolean initialized = false;

    /**
     * Listeners get one notification on the first onDraw; after that they are notified only on
     * changes.
     */
    private boolean firstDraw = true;

    public ColorSeekBar(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorSeekBar(Context context, AttributeSet attrs,
                        int defStyle,
                        int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttrs(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Linearly interpolates between two color channel values
     *
     * @param color1   the start value
     * @param color2   the end value
     * @param fraction the fraction between the two values
     */
    private int interpolate(int color1, int color2, float fraction) {
        // Rounded; e.g. 0 to 255 at fraction 0.5 gives 128.
        return Math.round((color2 - color1) * fraction) + color1;
    }

    /**
     * check if the given pos (x or y depending on vertical is set to true or false) is on the bar
     *
     * @return true if the touch lies within the bar extended by the thumb radius, false instead
     */
    private boolean isTouchInside(Rect rect, float touchXpos, float touchYpos) {
        // The hit area extends by the thumb radius on every side, so the thumb can be grabbed
        // slightly off the bar.
        return rect.left - thumbRadius < touchXpos && touchXpos < rect.right + thumbRadius &&
                rect.top - thumbRadius < touchYpos && touchYpos < rect.bottom + thumbRadius;
    }

    /**
     * extract the int values from the array resource
     */
    private int[] getColorsFromRes(int resource) {
        int[] _colors;

        // In the layout editor, the array is read as strings and parsed. At run time it is read as
        // a typed array, with black for undefined entries.
        if (isInEditMode()) {
            String[] stringArray = context.getResources().getStringArray(resource);
            _colors = new int[stringArray.length];
            for (int i = 0; i < stringArray.length; i++) {
                _colors[i] = Color.parseColor(stringArray[i]);
            }
        } else {
            TypedArray colors = context.getResources().obtainTypedArray(resource);
            _colors = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++) {
                _colors[i] = colors.getColor(i, Color.BLACK);
            }
            colors.recycle();
        }

        return _colors;
    }

    private int colorAtPosition(float pos) {
        int ret;
        // The gradient is split into colors.length-1 equal segments; e.g. with 11 seeds, p=0.25
        // gives unit 2.5, halfway between seeds 2 and 3. Positions at or past either end clamp to
        // the first or last seed. The start/end and rgb fields serve only as scratch.
        float p = pos / barLength;

        if (p <= 0.0) {
            ret = colors[0];
        } else if (p >= 1.0f) {
            ret = colors[colors.length - 1];
        } else {
            float unit = p * (colors.length - 1);
            int idx = (int) unit;
            p = unit - idx;

            startColor = colors[idx];
            endColor = colors[idx + 1];

            redValue = interpolate(Color.red(startColor), Color.red(endColor), p);
            greenValue = interpolate(Color.green(startColor), Color.green(endColor), p);
            blueValue = interpolate(Color.blue(startColor), Color.blue(endColor), p);

            ret = Color.rgb(redValue, greenValue, blueValue);
        }
        return ret;
    }

    private int colorAtValue(int val) {
        // Maps 0..maxValue onto 0..barLength pixels; e.g. 50 of 100 on a 400 px bar is pixel 200.
        return colorAtPosition((float) val / maxValue * barLength);
    }

    private void init() {
        DebugLog.logVerbose("init");

        // Integer division: an odd thumbHeight of 31 gives a radius of 15.
        thumbRadius = thumbHeight / 2;
        thumbOffset = (int) thumbRadius;

        int h = getHeight() - getPaddingBottom() - thumbOffset;
        int w = getWidth() - getPaddingRight() - thumbOffset;

        barLeft = getPaddingLeft() + thumbOffset;
        // In vertical mode onDraw rotates the canvas, so the bar runs along the height and h
        // becomes its end.
        barRight = vertical ? h : w;
        barTop = getPaddingTop() + thumbOffset;
        barBottom = vertical ? w : h;
        // To cache
        barLength = barRight - barLeft;

        barRect = new Rect(barLeft, barTop, barRight, barTop + barHeight);
        barGradient = new LinearGradient(0, 0, barRect.width(), 0, colors, null, Shader.TileMode.MIRROR);

        barPaint = new Paint();
        barPaint.setShader(barGradient);
        barPaint.setAntiAlias(true);

        // colorList needs barLength, so it is rebuilt only after the bar geometry is set.
        rebuildColorList();
        updateAlphaValue();
    }

    private void rebuildColorList() {
        // Skipped until the view has a size. Once built, colorList holds maxValue+1 entries, one
        // per position.
        if (barLength >= 1) {

            colorList.clear();
            for (int i = 0; i <= maxValue; i++) {
                colorList.add(colorAtValue(i));
            }
        }
    }

    private void relayout() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Setting the same params again requests a new layout, so onMeasure picks up changed bar,
        // margin or thumb sizes.
        setLayoutParams(lp);
    }

    private void updateAlphaValue() {
        // Alpha runs opposite to the thumb: position 0 gives 255, position 255 gives 0.
        alphaValue = ALPHA_MAX_VALUE - alphaPosition;
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel; e.g. 2 dp at density 2.75 is 5.5 + 0.5, giving 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getColorInternal(boolean withAlpha) {
        int dColor;
        // Before colorList is built, or past its end, the colour is computed from the seeds
        // directly.
        if (colorPosition >= colorList.size()) {
            dColor = colorAtValue(colorPosition);
            if (withAlpha) {
                dColor = Color.argb(getAlphaValue(), Color.red(dColor), Color.green(dColor), Color.blue(dColor));
            }
        } else {
            dColor = colorList.get(colorPosition);
            if (withAlpha) {
                // Cached colours are opaque; the alpha bar's value is applied only when asked.
                dColor = Color.argb(getAlphaValue(), Color.red(dColor), Color.green(dColor), Color.blue(dColor));
            }
        }
        return dColor;
    }

    protected void initAttrs(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        readAttributes(context, attrs, defStyle, defStyleRes);
    }

    public boolean isVertical() {
        return vertical;
    }

    protected void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar, defStyle, defStyleRes);
        // attribute indices within the ColorSeekBar styleable
        int colorSeedsId = typedArray.getResourceId(5, 0);
        maxValue = typedArray.getInteger(7, 100);
        colorPosition = typedArray.getInteger(4, 0);
        alphaPosition = typedArray.getInteger(0, 0);
        vertical = typedArray.getBoolean(6, false);
        showAlphaBar = typedArray.getBoolean(8, false);
        backgroundColor = typedArray.getColor(3, Color.TRANSPARENT);

        // Bar Height
        barHeight = (int) typedArray.getDimension(1, dpToPx(2));
        // Thumb Height
        thumbHeight = (int) typedArray.getDimension(9, dpToPx(30));
        // Margin Height
        barMargin = (int) typedArray.getDimension(2, dpToPx(5));

        // Must be recycled once every value has been read.
        typedArray.recycle();

        // 0 means the seeds attribute is absent, so the default colors stay.
        if (colorSeedsId != 0) {
            colors = getColorsFromRes(colorSeedsId);
        }
        setBackgroundColor(backgroundColor);
    }

    public int getAlphaBarPosition() {
        return alphaPosition;
    }

    /**
     * return The Value Of Alpha
     */
    public int getAlphaValue() {
        return alphaValue;
    }

    /**
     * return The height of the Bar
     */
    public int getBarHeight() {
        return barHeight;
    }

    public int getBarMargin() {
        return this.barMargin;
    }

    /**
     * get the selected Color
     */
    public int getColor() {
        // Alpha is included only while the alpha bar is shown.
        return getColorInternal(showAlphaBar);
    }

    /**
     * get the position of the thumb for the Color Bar
     */
    public float getColorBarValue() {
        return colorPosition;
    }

    /**
     * Returns the internal list itself, which is cleared and refilled whenever the seeds or
     * maxValue change.
     */
    public List<Integer> getColors() {
        return colorList;
    }


    public int getMaxValue() {
        return maxValue;
    }

    /**
     * return the height of the thumb
     */
    public int getThumbHeight() {
        return thumbHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DebugLog.logVerbose("onDraw");

        if (vertical) {
            // we need to rotate 90 degree and move the view to match the standard coordinate system
            // before doing any calculation
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
            canvas.scale(-1.f, 1.f, getHeight() / 2, getWidth() / 2);
        }

        // Thumb offset in pixels; e.g. position 25 of 100 on a 400 px bar is 100.
        float barCursor = (float) colorPosition / maxValue * barLength;

        // draw background colors
        Paint barPointerPaint = new Paint();
        barPointerPaint.setAntiAlias(true);
        int selectedColor = getColorInternal(false);
        // The selected colour made fully transparent, so the thumb's radial gradient fades out
        // towards its edge.
        int endColor2 = Color.argb(0x00, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor));
        barPointerPaint.setColor(selectedColor);

        int colors[] = {selectedColor, endColor2};

        // barBitmap is created in onSizeChanged; drawing relies on that having run first.
        canvas.drawBitmap(barBitmap, 0, 0, null);

        canvas.drawRect(barRect, barPaint);
        // A small dot of the selected colour under the thumb, barHeight/2 + 5 px in radius.
        canvas.drawCircle(barLeft + barCursor, barRect.top + barRect.height() / 2, barHeight / 2 + 5, barPointerPaint);

        RadialGradient radialGradient = new RadialGradient(
                barLeft + barCursor,
                barRect.top + barRect.height() / 2,
                thumbRadius,
                colors,
                null, Shader.TileMode.MIRROR);
        Paint thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setShader(radialGradient);
        canvas.drawCircle(barLeft + barCursor, barRect.top + barRect.height() / 2, thumbHeight / 2, thumbPaint);

        if (showAlphaBar) {
            // Calculate The Top position & Create a new rectangle for the alpha bar
            int alphaBarMarginTop = (int) (thumbHeight + thumbRadius + barHeight + barMargin);
            alphaBarRect = new Rect(barLeft, alphaBarMarginTop, barRight, alphaBarMarginTop + barHeight);

            Paint shaderPaint = new Paint();
            shaderPaint.setAntiAlias(true);
            // colors here is the local pair, not the seed field, so the alpha bar fades from the
            // selected colour to transparent.
            Shader shader = new LinearGradient(0, 0, alphaBarRect.width(), 0, colors, null, Shader.TileMode.MIRROR);
            shaderPaint.setShader(shader);

            // Draw It
            canvas.drawRect(alphaBarRect, shaderPaint);

            // Get The Position Of The Alpha Thumb
            float coeff = (float) alphaPosition / ALPHA_MAX_VALUE;
            // alphaPosition 0..255 is spread linearly over the same length as the colour bar.
            float thumbXpos = coeff * barLength;

            // Draw It
            canvas.drawCircle(barLeft + thumbXpos, alphaBarRect.top + alphaBarRect.height() / 2, barHeight / 2 + 5, barPointerPaint); // Draw orientation pointer for the AlphaBar

            RadialGradient radialGradient2 = new RadialGradient(
                    barLeft + thumbXpos,
                    alphaBarRect.top + alphaBarRect.height() / 2,
                    thumbRadius,
                    colors,
                    null, Shader.TileMode.MIRROR);
            Paint thumbPaint2 = new Paint();
            thumbPaint2.setAntiAlias(true);
            thumbPaint2.setShader(radialGradient2);
            canvas.drawCircle(barLeft + thumbXpos, alphaBarRect.top + alphaBarRect.height() / 2, thumbHeight / 2, thumbPaint2);
        }

        // CALLBACK LISTENERS - notify once on the first draw
        if (firstDraw) {
            if (colorChangeListener != null) {
                colorChangeListener.onColorChanged(colorPosition, alphaPosition, getColor());
            }
            firstDraw = false;
            if (initListener != null) {
                // onInitDone always fires after that first onColorChanged.
                initListener.onInitDone();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        DebugLog.logVerbose("onMeasure");

        measuredWidth = widthMeasureSpec;
        measuredHeight = heightMeasureSpec;

        int widthSpeMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpeMode = MeasureSpec.getMode(heightMeasureSpec);

        // With the alpha bar shown, room is made for two bars and two thumbs.
        int barHeight = showAlphaBar ? (this.barHeight * 2) : (this.barHeight);
        int thumbHeight = showAlphaBar ? (this.thumbHeight * 2) : (this.thumbHeight);

        DebugLog.logVerbose("widthSpeMode:");
        DebugLog.logVerbose("heightSpeMode:");

        if (isVertical()) {

            // Only a wrap_content or unconstrained cross axis gets the computed thickness, e.g. 2
            // + 30 + 5 = 37 px; an exact size is kept.
            if (widthSpeMode == MeasureSpec.AT_MOST || widthSpeMode == MeasureSpec.UNSPECIFIED) {
                measuredWidth = barHeight + thumbHeight + barMargin;
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        } else {
            if (heightSpeMode == MeasureSpec.AT_MOST || heightSpeMode == MeasureSpec.UNSPECIFIED) {
                measuredHeight = barHeight + thumbHeight + barMargin;
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        DebugLog.logVerbose("onSizeChanged");

        if (vertical) {
            // Width and height are swapped to match the rotated canvas.
            barBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_4444);
        } else {
            barBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        }
        barBitmap.eraseColor(Color.TRANSPARENT);

        // Geometry depends on the new size, so init runs on every size change.
        init();

        initialized = true;
        // Applies a colour requested before layout, now that colorList exists.
        if (pendingColor != null) {
            setColor(pendingColor);
            pendingColor = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchPos is along the bar and touchCross across it; they swap in vertical mode to match
        // the rotated drawing.
        touchPos = vertical ? event.getY() : event.getX();
        touchCross = vertical ? event.getX() : event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The colour bar wins when both hit areas overlap.
                if (isTouchInside(barRect, touchPos, touchCross)) {
                    draggingColorThumb = true;
                } else if (showAlphaBar && isTouchInside(alphaBarRect, touchPos, touchCross)) {
                    draggingAlphaThumb = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // the parent may be intercepting touchevents and this will prevent any jitters
                getParent().requestDisallowInterceptTouchEvent(true);

                // check which slidebar is being dragged
                if (draggingColorThumb) {

                    // e.g. a touch at 250 px with barLeft 50, barLength 400 and maxValue 100 gives
                    // 50. The result is then clamped to 0..maxValue.
                    colorPosition = (int) ((touchPos - barLeft) / barLength * maxValue);
                    colorPosition = colorPosition < 0 ? 0 : colorPosition;
                    colorPosition = colorPosition > maxValue ? maxValue : colorPosition;

                } else if (showAlphaBar && draggingAlphaThumb) {

                    // Same mapping onto 0..ALPHA_MAX_VALUE, clamped at both ends.
                    alphaPosition = (int) ((touchPos - barLeft) / barLength * ALPHA_MAX_VALUE);
                    alphaPosition = alphaPosition < 0 ? 0 : alphaPosition;
                    alphaPosition = alphaPosition > ALPHA_MAX_VALUE ? ALPHA_MAX_VALUE : alphaPosition;
                    updateAlphaValue();
                }

                // CALLBACK LISTENERS
                // notify the new color only if any of the thumbs is being dragged
                if (colorChangeListener != null && (draggingAlphaThumb || draggingColorThumb)) {
                    colorChangeListener.onColorChanged(colorPosition, alphaPosition, getColor());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                draggingColorThumb = false;
                draggingAlphaThumb = false;
                break;
        }
        // Always consumes the event, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * Sets the alpha value of the AlphaSlider
     *
     * @param alphaPosition the alpha slider position must be in the range [0 to {@link #ALPHA_MAX_VALUE}]
     */
    public void setAlphaBarPosition(int alphaPosition) {
        // Unlike setColorBarPosition, the value is stored without clamping.
        this.alphaPosition = alphaPosition;
        updateAlphaValue();
        invalidate();
    }

    /**
     * set height in DP
     */
    public void setBarHeight(float height) {
        barHeight = dpToPx(height);
        relayout();
        invalidate();
    }

    /**
     * set height in PX
     */
    public void setBarHeightPx(int height) {
        this.barHeight = height;
        relayout();
        invalidate();
    }

    /**
     * set margin in DP
     */
    public void setBarMargin(float margin) {
        this.barMargin = dpToPx(margin);
        relayout();
        invalidate();
    }

    /**
     * set margin in PX
     */
    public void setBarMarginPx(int margin) {
        this.barMargin = margin;
        relayout();
        invalidate();
    }

    public void setColor(int color) {

        // Alpha is dropped because colorList holds opaque colours. A colour not in the list gives
        // index -1, which clamps to position 0.
        int opaqueColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));

        if (initialized) {
            setColorBarPosition(colorList.indexOf(opaqueColor));
        } else {
            // Kept with its alpha; onSizeChanged applies it.
            pendingColor = color;
        }

    }

    /**
     * set the position of the color bar
     *
     * @param colorPosition the position of pointer for the color bar, should be between 0 and maxValue
     */
    public void setColorBarPosition(int colorPosition) {

        this.colorPosition = colorPosition;
        this.colorPosition = this.colorPosition > maxValue ? maxValue : this.colorPosition;
        this.colorPosition = this.colorPosition < 0 ? 0 : this.colorPosition;
        invalidate();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(this.colorPosition, alphaPosition, getColor());
        }

    }

    /**
     * @param resource the array of colors that the Color Slider will be initialised with.
     */
    public void setColorSeeds(int resource) {
        setColorSeeds(getColorsFromRes(resource));
    }

    /**
     * @param colors the array of colors the Color Slider will be initialised with.
     */
    public void setColorSeeds(int[] colors) {
        this.colors = colors;
        invalidate();
        // Once the view has a size, init rebuilds the bar gradient and colorList from the new seeds.
        if (initialized) {
            init();
        }
        updateAlphaValue();

        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(colorPosition, alphaPosition, getColor());
        }
    }

    /**
     * Sets the maximum position of the color bar. By default this is set
     * to 100.
     */
    public void setMaxPosition(final int max) {
        // colorPosition is kept as is. If it now lies past the list, getColorInternal computes its
        // colour directly.
        this.maxValue = max;
        invalidate();
        rebuildColorList();
    }

    /**
     * Register a callback to be invoked when the color or alpha slider has changed
     *
     * @param listener The callback that will run
     */
    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    public void setOnInitDoneListener(OnInitDoneListener listener) {
        this.initListener = listener;
    }

    public void setShowAlphaBar(boolean showAlphaBar) {
        this.showAlphaBar = showAlphaBar;
        relayout();
        invalidate();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(colorPosition, alphaPosition, getColor());
        }
    }

    /**
     * set height of thumb in DP
     */
    public void setThumbHeight(float height) {
        this.thumbHeight = dpToPx(height);
        // Integer division, as in init.
        this.thumbRadius = this.thumbHeight / 2;
        relayout();
        invalidate();
    }

    /**
     * set height of thumb in PX
     */
    public void setThumbHeightPx(int height) {
        this.thumbHeight = height;
        this.thumbRadius = this.thumbHeight / 2;
        relayout();
        invalidate();
    }

    public interface OnColorChangeListener {
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }

    public interface OnInitDoneListener {
        void onInitDone();
    }
}
