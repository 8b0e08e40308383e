// Stand-in for an image viewer library (indi.liyi.viewer), not served by this registry: a
// full-screen pager of pictures with an "n/total" index; a tap or the back key closes it.
package indi.liyi.viewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import indi.liyi.viewer.listener.OnBrowseStatusListener;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends FrameLayout {

    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_OPEN = 1;

    private final ViewPager pager;
    private final TextView indexView;
    private final List<Object> imageData = new ArrayList<>();
    private ImageLoader imageLoader;
    private boolean showIndex = true;
    private OnBrowseStatusListener onBrowseStatusListener;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = margin;
        addView(indexView, indexParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndexOf(position);
            }
        });
        setVisibility(GONE);
    }

    // The viewer shows below the status bar, without enter or exit animation, drag or zoom: the
    // next six settings are taken and have no effect.

    public ImageViewer overlayStatusBar(boolean overlay) {
        return this;
    }

    public ImageViewer imageData(List<?> data) {
        imageData.clear();
        imageData.addAll(data);
        return this;
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public ImageViewer playEnterAnim(boolean play) {
        return this;
    }

    public ImageViewer playExitAnim(boolean play) {
        return this;
    }

    public ImageViewer duration(int duration) {
        return this;
    }

    public ImageViewer showIndex(boolean show) {
        this.showIndex = show;
        return this;
    }

    public ImageViewer draggable(boolean draggable) {
        return this;
    }

    public ImageViewer setMaxScale(float maxScale) {
        return this;
    }

    public void setOnBrowseStatusListener(OnBrowseStatusListener listener) {
        this.onBrowseStatusListener = listener;
    }

    /** Opens the viewer at position. */
    public void watch(int position) {
        pager.setAdapter(new PicturesAdapter());
        int start = Math.max(0, Math.min(imageData.size() - 1, position));
        pager.setCurrentItem(start, false);
        showIndexOf(start);
        setVisibility(VISIBLE);
        if (onBrowseStatusListener != null) {
            onBrowseStatusListener.onBrowseStatus(STATUS_OPEN);
        }
    }

    private void close() {
        setVisibility(GONE);
        if (onBrowseStatusListener != null) {
            onBrowseStatusListener.onBrowseStatus(STATUS_CLOSE);
        }
    }

    private void showIndexOf(int position) {
        indexView.setVisibility(showIndex && imageData.size() > 1 ? VISIBLE : GONE);
        indexView.setText((position + 1) + "/" + imageData.size());
    }

    /** The back key closes an open viewer; true when it was used. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    private class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView picture = new ImageView(container.getContext());
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            container.addView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(imageData.get(position), picture, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        picture.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadSucceed(Drawable drawable) {
                        picture.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable error) {
                        picture.setImageDrawable(error);
                    }
                });
            }
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
