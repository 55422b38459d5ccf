/*
 * Shows a bottom-anchored dialog that lists schedule dates as wrapping tags and reports the chosen
 * date to a callback. The constructor inflates the layout, sizes the window to full width and
 * attaches the adapter to a flexbox RecyclerView. setData fills the adapter. A tag click reads the
 * item back from the adapter, then either dismisses the dialog and calls the callback or shows a
 * toast when no places remain.
 */
package com.melnenix.yibanyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melnenix.yibanyou.R;
import com.melnenix.yibanyou.adapter.ScheduleTagAdapter;
import com.melnenix.yibanyou.bean.TravelDetailsBean;

import java.util.ArrayList;

public class DateDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created with the item layout and shared by setData and the click handler, which reads items
     * back from it.
     */
    private ScheduleTagAdapter mScheduleTagAdapter = new ScheduleTagAdapter(R.layout.item_date);

    private DateDialogCallBack mDateDialogCallBack;

    private ArrayList<TravelDetailsBean.ArrDateBean> mData;

    public DateDialog(@NonNull Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_date, null);
        setContentView(view);

        Window window = getWindow();
        // Full width, bottom gravity and a default ColorDrawable background make the dialog sit
        // along the bottom edge like a sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        //动画
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        mScheduleTagAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Row direction with wrapping lets the tags flow onto new lines when a row runs out of
        // space.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(com.google.android.flexbox.AlignItems.STRETCH);
        recyclerView.setAdapter(mScheduleTagAdapter);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(ArrayList<TravelDetailsBean.ArrDateBean> data) {
        this.mData = data;

        // The adapter receives the same list reference that is stored in mData.
        mScheduleTagAdapter.setNewData(mData);
        //更新数据
        mScheduleTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks do nothing until a callback has been set, not even the toast.
        if (mDateDialogCallBack != null) {
            TravelDetailsBean.ArrDateBean item = (TravelDetailsBean.ArrDateBean) adapter.getItem(position);
            // surplus_num must be a decimal integer string or parseInt throws. "3" dismisses the
            // dialog and reports the choice; "0" or a negative value shows the toast and leaves
            // the dialog open.
            if (Integer.parseInt(item.getSurplus_num()) > 0) {
                // Dismissing first means the dialog is already closed when the callback receives
                // the position, date and remaining count.
                dismiss();
                mDateDialogCallBack.dateDialogCallBack(this, position, item.getDate(), item.getSurplus_num());
            } else {
                showToast("该班期剩余数量为0，请重新选择");
            }
        }
    }

    /**
     * A null or empty message shows nothing; otherwise the toast is styled black with white
     * size-14 text, centred, before it is shown.
     */
    private void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        //设置背景颜色
        ToastUtils.setBgColor(ContextCompat.getColor(getContext(), android.R.color.black));
        //设置消息颜色
        ToastUtils.setMsgColor(ContextCompat.getColor(getContext(), android.R.color.white));
        //设置消息大小
        ToastUtils.setMsgTextSize(14);
        //设置显示位置
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(message);
    }

    public void setDateDialogCallBack(DateDialogCallBack dateDialogCallBack) {
        this.mDateDialogCallBack = dateDialogCallBack;
    }

    public interface DateDialogCallBack {
        void dateDialogCallBack(Dialog dataDialog, int position, String date, String surplusNum);
    }

}
