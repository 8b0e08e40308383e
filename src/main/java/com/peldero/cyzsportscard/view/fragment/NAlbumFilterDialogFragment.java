/*
 * Shows a bottom sheet listing album sort options in a four-column grid, built from the
 * album_sorts string array. setMyArguments must run before the view is created: it supplies the
 * preselected index, or -1 for none, and whether the dialog serves album search. A tap toggles one
 * option on or off. Either footer button reads the adapter's current index and sends it, with a
 * boolean telling which button was used, then closes. In search mode the result goes straight to
 * the hosting search activity; otherwise it is posted on the default EventBus.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.AlbumHallFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.AlbumSearchEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.view.activity.CardCircleSearchCommmonAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版本册子列表排序对话框
 */
public class NAlbumFilterDialogFragment extends BaseDialogFragment {
	private static final String TAG = "NCollHallFilterDialogFragment";
	private ImageButton cancel_ibtn;
	private RecyclerView ball_type_rv, sort_rv;
	private List<String> allBallTypeNameList = new ArrayList<>();
	private Context context;
	private NTradeSelecLableTypeRvAdapter sortTypeAdapter;
	/**
	 * -1 means no option is preselected; any other value is checked in the adapter when the view
	 * is built.
	 */
	private int filterSelctedPosition = -1;
	private String[] sortTypeTexts;
	private TextView see_focus_tv, ok_tv;
	/**
	 * Chooses how the result is delivered: a direct call on the search activity when true, an
	 * EventBus message when false.
	 */
	private boolean isAlbumSearch;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored once so inflation and the adapter both use the same context.
		context = getContext();
		sortTypeTexts = getResources().getStringArray(R.array.album_sorts);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflates without a parent view; the dialog window's size is set later in onStart.
		View contentView = View.inflate(context, R.layout.n_fr_album_sort_layout, null);
		return contentView;
	}

	/**
	 * 视图初始化
	 * @param view
	 * @param savedInstanceState
	 */
	@Override
	public void onViewCreated(@NonNull View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
		ball_type_rv = (RecyclerView) view.findViewById(R.id.ball_type_rv);
		sort_rv = (RecyclerView) view.findViewById(R.id.sort_rv);
		see_focus_tv = (TextView) view.findViewById(R.id.see_focus_tv);
		ok_tv = (TextView) view.findViewById(R.id.ok_tv);

		// A new adapter is built each time the view is created, so the restored selection comes
		// only from filterSelctedPosition and not from an earlier adapter.
		sortTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, Arrays.asList(sortTypeTexts));
		sort_rv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
		// Horizontal and vertical spacing between grid cells, taken from two dimension resources.
		CommonItemDecoration decoration = new CommonItemDecoration((int)getResources().getDimension(R.dimen.qb_px_7), (int)getResources().getDimension(R.dimen.qb_px_8));
		sort_rv.addItemDecoration(decoration);
		sort_rv.setAdapter(sortTypeAdapter);
		//把传入的当前选中项选中，没有则清空选中
		if(filterSelctedPosition != -1){
			sortTypeAdapter.check(filterSelctedPosition);
		}else {
			sortTypeAdapter.clearAllCheck();
		}
		setViewlistener();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clears the window background and padding, then docks the sheet to the bottom at full
		// width, with its height following the content.
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	private void setViewlistener() {
		if(sortTypeAdapter != null){
			sortTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// Tapping the selected option again clears it, so the user can send no sort
					// choice at all.
					if(!sortTypeAdapter.isChecked(position)){
						sortTypeAdapter.check(position);
					}else{
						sortTypeAdapter.unCheck();
					}
				}
			});
		}
		see_focus_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the same message as ok_tv except that the trailing flag is true, which
				// marks this button as the one pressed.
				int currPosition = sortTypeAdapter.getCurrSelectedPositionn();
				if(isAlbumSearch){
					FragmentActivity activity = getActivity();
					// If the host is not the search activity, nothing is delivered, yet the dialog
					// still closes below.
					if(activity instanceof CardCircleSearchCommmonAct){
						((CardCircleSearchCommmonAct)activity).onSearchRefreshDataEventBus(new AlbumSearchEventMsg(1, currPosition, true));
					}
				}else{
					AlbumHallFilterEventMsg msg = new AlbumHallFilterEventMsg(
							1,
							currPosition, true);
					EventBus.getDefault().post(msg);
				}
				dismiss();
			}
		});
		ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int currPosition = sortTypeAdapter.getCurrSelectedPositionn();
				if(isAlbumSearch){
					FragmentActivity activity = getActivity();
					if(activity instanceof CardCircleSearchCommmonAct){
						((CardCircleSearchCommmonAct)activity).onSearchRefreshDataEventBus(
								new AlbumSearchEventMsg(1,
										currPosition, false));
					}
				}else{
					AlbumHallFilterEventMsg msg = new AlbumHallFilterEventMsg(
							1,
							currPosition, false);
					EventBus.getDefault().post(msg);
				}
				dismiss();
			}
		});
		cancel_ibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 给当前组建传入参数，不使用arguments参数
	 * @param filterSelctedPosition
	 * @param isAlbumSearch
	 */
	public void setMyArguments(int filterSelctedPosition, boolean isAlbumSearch){
		// Plain fields are used instead of fragment arguments, so these values are not kept in the
		// fragment's arguments bundle.
		this.isAlbumSearch = isAlbumSearch;
		this.filterSelctedPosition = filterSelctedPosition;
	}
}
