// Stand-in for Glide's image loading: puts a Bitmap, or an image File (a gif's first frame), into
// an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public final class Glide {
    private Object model;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(model instanceof Bitmap
                ? (Bitmap) model
                : BitmapFactory.decodeFile(((File) model).getPath()));
    }
}
