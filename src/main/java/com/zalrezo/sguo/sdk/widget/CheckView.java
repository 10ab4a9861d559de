/*
 * Renders a captcha image. getValidataAndSetImage turns an array of code strings into a bitmap
 * kept in the bitmap field and invalidates the view. draw then paints that bitmap, or grey
 * placeholder text when there is none. recycleResource frees the bitmap and clears the field, so
 * the next draw falls back to the placeholder.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.sguo.sdk.util.DensityUtils;

import java.util.Random;

/**
 * 自定义的验证码控件
 */
public class CheckView extends View {

    // 验证码图片
    private Bitmap bitmap = null;

    public CheckView(Context context, AttributeSet set) {
        super(context, set);
    }

    private Bitmap generateValidate(String[] authImgCode) {
        // 定义图片的width
        int width = DensityUtils.dip2px(this.getContext(), 90);
        // 定义图片的height
        int height = DensityUtils.dip2px(this.getContext(), 40);
        float fontSize = DensityUtils.sp2px(getContext(), 15);
        int offset = DensityUtils.dip2px(getContext(), 14);
        Bitmap bitmap = null;
        // Fewer than four strings yields a null bitmap, so draw shows the placeholder. More
        // strings are accepted, but each one is placed 14 dp further right on a 90 dp wide image.
        if (authImgCode.length < 4) {
            // 错误的验证码
            return bitmap;
        }
        // 创建图片
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 创建画笔
        Paint paint = new Paint();
        // 设置渐变色背景
        paint.setShader(new LinearGradient(0, height / 2, width, height / 2,
                0xFF5A5A5A, 0xFFFFFFFF, Shader.TileMode.MIRROR));
        canvas.drawRect(0, 0, width, height, paint);
        // 设置画笔参数
        paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setFakeBoldText(true);
        paint.setColor(Color.YELLOW); // 文字颜色
        for (int i = 0; i < authImgCode.length; i++) {
            String strRand = authImgCode[i]; // 验证码值
            // 计算验证码的y 坐标
            int CharLoc = (height - 10) * 3 / 4;
            // 计算随机偏移正负号
            int rs = (Math.random() > 0.5 ? 1 : -1);
            // 偏移0或7
            rs *= new Random().nextInt(2) * 7;
            // 绘制验证码上中下随机波动的验证码
            canvas.drawText(strRand, 10 + i * offset, CharLoc - rs,
                    paint);
            // 设置画面随机变形
            Matrix matrix = new Matrix();
            float numR = (float) Math.random() * 10;
            matrix.setRotate(numR);
            // setMatrix replaces the previous transform rather than adding to it. Each string
            // after the first is therefore drawn under a fresh rotation of 0 to 10 degrees, while
            // the first is unrotated.
            canvas.setMatrix(matrix);
        }
        canvas.save();
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            paint.setColor(0xFF888888);
            paint.setTextSize(20);

            canvas.drawText("点击", 10, 30, paint);
        }
        super.draw(canvas);
    }

    public void getValidataAndSetImage(String[] msg) {
        bitmap = generateValidate(msg);
        this.invalidate();
    }

    public void recycleResource() {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
