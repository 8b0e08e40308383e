/*
 * Shows a bottom-anchored, full-width dialog listing album privacy options taken from a
 * string-array resource. Tapping a row toggles its check state in the adapter. It then posts an
 * NCreateAlbumEventMsg of type 1 with the adapter's resulting selected position on the default
 * EventBus, and closes. The caller sets the initially selected row with setCurrPrivacyPosition
 * before the view is built, because the value is only copied into the adapter in onViewCreated.
 * The cancel button closes the dialog without posting anything.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NAlbumPrivacyRvAdapter;
import com.peldero.cyzsportscard.module.model.NCreateAlbumEventMsg;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class NAlbumPrivacyDialogFragment extends BaseDialogFragment {

    private int albumId;
    /**
     * -1 means no row is preselected; the adapter receives this value as its starting selection.
     */
    private int currPrivacyPosition = -1;
    private Context context;
    private ImageButton cancel_ibn;
    private NAlbumPrivacyRvAdapter nAlbumPrivacyRvAdapter;

    private String[] privacyArrys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Loaded in onCreate so it is ready when onViewCreated builds the adapter; each array
        // entry becomes one row, and its index is the position reported.
        privacyArrys = getResources().getStringArray(R.array.album_privacys);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.n_dialog_album_privacy_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancel_ibn = view.findViewById(R.id.cancel_ibn);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        nAlbumPrivacyRvAdapter = new NAlbumPrivacyRvAdapter(R.layout.n_item_album_privacy_fragment_layout, Arrays.asList(privacyArrys));
        // Applied once at creation, so a later call to setCurrPrivacyPosition does not change what
        // this dialog shows.
        nAlbumPrivacyRvAdapter.setCurrSelectedPosition(currPrivacyPosition);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(nAlbumPrivacyRvAdapter);
        setViewListener();
    }

    private void setViewListener() {
        cancel_ibn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NAlbumPrivacyDialogFragment.this.dismiss();
            }
        });

        if (nAlbumPrivacyRvAdapter != null) {
            nAlbumPrivacyRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the checked row unchecks it, so the value posted is whatever the
                    // adapter reports after the toggle, not simply the tapped position.
                    boolean isCheck = nAlbumPrivacyRvAdapter.isCheck(position);
                    if (isCheck) {
                        nAlbumPrivacyRvAdapter.uncheck(position);
                    } else {
                        nAlbumPrivacyRvAdapter.check(position);
                    }
                    int currSelectedPosition = nAlbumPrivacyRvAdapter.getCurrSelectedPosition();

                    EventBus.getDefault().post(new NCreateAlbumEventMsg(1, currSelectedPosition));

                    NAlbumPrivacyDialogFragment.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽度全屏
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Set in onStart because the dialog window exists by then; the sheet sits at the bottom,
        // spans the width and is as tall as its content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    public void setCurrPrivacyPosition(int currPrivacyPosition) {
        this.currPrivacyPosition = currPrivacyPosition;
    }



    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
}
