// Stand-in for the image-edit library (com.xinlan.imageeditlibrary.editimage.EditImageActivity): a small
// editor. It shows the image, lets the user draw marks on it with a finger, and on 保存 writes the image
// with the marks to the output path and answers RESULT_OK with extra_output and image_is_edit (whether
// any mark was drawn); back, or a source it can't read, answers RESULT_CANCELED. start(...) opens it for a result.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike the library's editor, which offers several tools such as stickers, filters, cropping,
 * rotation, text and painting, this stub has only red freehand strokes drawn straight into a
 * mutable copy of the image.
 */
public class EditImageActivity extends Activity {

    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    private MarkView markView;
    private String outputPath;

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sourcePath = getIntent().getStringExtra(FILE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        Bitmap source = sourcePath == null ? null : BitmapFactory.decodeFile(sourcePath);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        markView = new MarkView(this, source.copy(Bitmap.Config.ARGB_8888, true));
        root.addView(markView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        root.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            markView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(FILE_PATH, getIntent().getStringExtra(FILE_PATH));
        data.putExtra(EXTRA_OUTPUT, outputPath);
        data.putExtra(IMAGE_IS_EDIT, markView.edited);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The image, scaled to fit, with the marks drawn on the image itself. */
    static class MarkView extends View {

        final Bitmap bitmap;
        boolean edited;
        private final Canvas canvas;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float scale = 1f, left, top;

        MarkView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            this.canvas = new Canvas(bitmap);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(4f, bitmap.getWidth() / 150f));
        }

        @Override
        protected void onDraw(Canvas c) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            left = (getWidth() - bitmap.getWidth() * scale) / 2;
            top = (getHeight() - bitmap.getHeight() * scale) / 2;
            c.save();
            c.translate(left, top);
            c.scale(scale, scale);
            c.drawBitmap(bitmap, 0, 0, null);
            c.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = (event.getX() - left) / scale;
            float y = (event.getY() - top) / scale;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    canvas.drawPath(path, paint);
                    edited = true;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
