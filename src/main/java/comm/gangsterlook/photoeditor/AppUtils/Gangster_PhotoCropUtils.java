package comm.gangsterlook.photoeditor.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import comm.gangsterlook.photoeditor.AppScreens.Gangster_ImageCropper;

/**
 * Crop view. It shows a bitmap fitted in the view with a crop frame over it and the area outside
 * the frame dimmed. Dragging inside the frame moves it, dragging a corner resizes it; the frame
 * always stays within the image. The frame is kept in the bitmap's own pixels, so the crop does
 * not depend on the size of the view.
 */
public class Gangster_PhotoCropUtils extends View {

    private static final int NONE = -1, MOVE = 4;

    private Bitmap bitmap;
    private Gangster_ImageCropper.CropParam cropParam;
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    /* Distance in view pixels within which a touch takes hold of a corner. */
    private final float cornerRadius;
    private int dragMode = NONE;
    private float lastX, lastY;

    public Gangster_PhotoCropUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 24 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    /* Shows the bitmap with the frame at its start position. */
    public void initialize(Bitmap bitmap, Gangster_ImageCropper.CropParam cropParam) {
        this.bitmap = bitmap;
        this.cropParam = cropParam;
        resetFrame();
        invalidate();
    }

    /* Turns the image 90 degrees clockwise and puts the frame back at its start position. */
    public void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetFrame();
    }

    /* The image's pixels under the frame, scaled to the output size or within the maximum size when set. */
    public Bitmap croped(Context context) {
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropRect.right)) - left);
        int height = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropRect.bottom)) - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropParam.mOutputX > 0 && cropParam.mOutputY > 0) {
            return Bitmap.createScaledBitmap(cropped, cropParam.mOutputX, cropParam.mOutputY, true);
        }
        if (cropParam.mMaxOutputX > 0 && cropParam.mMaxOutputY > 0
                && (width > cropParam.mMaxOutputX || height > cropParam.mMaxOutputY)) {
            float scale = Math.min((float) cropParam.mMaxOutputX / width, (float) cropParam.mMaxOutputY / height);
            return Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
        }
        return cropped;
    }

    /* The whole image, or the largest centred frame of the aspect when one is set. */
    private void resetFrame() {
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        if (cropParam.mAspectX > 0 && cropParam.mAspectY > 0) {
            float ratio = (float) cropParam.mAspectX / cropParam.mAspectY;
            float frameWidth = Math.min(width, height * ratio);
            float frameHeight = frameWidth / ratio;
            cropRect.set((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2);
        } else {
            cropRect.set(0, 0, width, height);
        }
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private float offsetX() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(0, 0, width, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, dimPaint);
        framePaint.setStrokeWidth(2 / scale);
        canvas.drawRect(cropRect, framePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float scale = scale();
        // The touch in the bitmap's own pixels
        float x = (event.getX() - offsetX()) / scale;
        float y = (event.getY() - offsetY()) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = cornerAt(x, y, cornerRadius / scale);
                if (dragMode == NONE && cropRect.contains(x, y)) {
                    dragMode = MOVE;
                }
                lastX = x;
                lastY = y;
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode != NONE) {
                    resizeCorner(dragMode, x, y, Math.min(2 * cornerRadius / scale, Math.min(bitmap.getWidth(), bitmap.getHeight())));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
        }
        return true;
    }

    /* Corners 0 to 3: top left, top right, bottom right, bottom left. */
    private static boolean isRight(int corner) {
        return corner == 1 || corner == 2;
    }

    private static boolean isBottom(int corner) {
        return corner >= 2;
    }

    private int cornerAt(float x, float y, float radius) {
        int found = NONE;
        float best = radius;
        for (int corner = 0; corner < 4; corner++) {
            float cornerX = isRight(corner) ? cropRect.right : cropRect.left;
            float cornerY = isBottom(corner) ? cropRect.bottom : cropRect.top;
            float distance = (float) Math.hypot(x - cornerX, y - cornerY);
            if (distance <= best) {
                best = distance;
                found = corner;
            }
        }
        return found;
    }

    /* Moves one corner to (x, y) while the opposite corner stays put, keeping the aspect when set. */
    private void resizeCorner(int corner, float x, float y, float minSize) {
        boolean right = isRight(corner), bottom = isBottom(corner);
        float anchorX = right ? cropRect.left : cropRect.right;
        float anchorY = bottom ? cropRect.top : cropRect.bottom;
        float maxWidth = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxHeight = bottom ? bitmap.getHeight() - anchorY : anchorY;
        float width = Math.max(Math.min(minSize, maxWidth), Math.min(maxWidth, right ? x - anchorX : anchorX - x));
        float height = Math.max(Math.min(minSize, maxHeight), Math.min(maxHeight, bottom ? y - anchorY : anchorY - y));
        if (cropParam.mAspectX > 0 && cropParam.mAspectY > 0) {
            float ratio = (float) cropParam.mAspectX / cropParam.mAspectY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = right ? anchorX : anchorX - width;
        float top = bottom ? anchorY : anchorY - height;
        cropRect.set(left, top, left + width, top + height);
    }
}
