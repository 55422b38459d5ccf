/*
 * Presents a bottom sheet for picking a product's spec, model and quantity before confirming.
 * setData loads the thumbnail, name, price and both option lists. Tapping an item in either
 * flexbox list moves a single chosen flag and records that item's name and position. The minus and
 * plus buttons edit the quantity shown in tv_num. The done button checks that both a spec and a
 * model are picked, then dismisses the dialog and passes the names and quantity text to the
 * callback. The quantity exists only as text, so it is parsed on every button press.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melnenix.yibanyou.R;
import com.melnenix.yibanyou.adapter.GoodsModelAdapter;
import com.melnenix.yibanyou.adapter.GoodsSpecAdapter;
import com.melnenix.yibanyou.bean.GoodsDetailsBean;

public class GoodsDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView iv_thum;
    private TextView tv_goodsName;
    private TextView tv_goodsPrice;
    private TextView tv_num;
    private RecyclerView rv_goodsSpec;
    private RecyclerView rv_goodsModel;
    /**
     * Both adapters use the same tag item layout; the click handler tells them apart by their
     * class.
     */
    private GoodsSpecAdapter mGoodsSpecAdapter = new GoodsSpecAdapter(R.layout.item_tag);
    private GoodsModelAdapter mGoodsModelAdapter = new GoodsModelAdapter(R.layout.item_tag);

    private GoodsDialogCallBack mGoodsDialogCallBack;
    /**
     * Stays empty until an item is tapped; the done button treats empty as nothing chosen.
     */
    private String mGoodsSpec = "";
    private String mGoodsModel = "";

    /**
     * Index of the item last marked chosen in each list. Both start at 0, so the first tap clears
     * item 0's flag before marking the tapped item.
     */
    private int mLastSpecPosition;
    private int mLastModelPosition;

    public GoodsDialog(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_goods, null);
        setContentView(view);
        iv_thum = (ImageView) view.findViewById(R.id.iv_thum);
        tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
        tv_goodsPrice = (TextView) view.findViewById(R.id.tv_goodsPrice);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        rv_goodsSpec = (RecyclerView) view.findViewById(R.id.rv_goodsSpec);
        rv_goodsModel = (RecyclerView) view.findViewById(R.id.rv_goodsModel);
        // Minus, plus and done all go to onClick, which branches on the view id.
        view.findViewById(R.id.tv_subtraction).setOnClickListener(this);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.tv_done).setOnClickListener(this);
        // 设置进入动画
        mGoodsSpecAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mGoodsSpecAdapter.setOnItemClickListener(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(com.google.android.flexbox.AlignItems.STRETCH);
        rv_goodsSpec.setAdapter(mGoodsSpecAdapter);
        rv_goodsSpec.setLayoutManager(flexboxLayoutManager);
        rv_goodsSpec.setNestedScrollingEnabled(false);


        mGoodsModelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mGoodsModelAdapter.setOnItemClickListener(this);
        // A second layout manager is needed because one layout manager cannot be attached to two
        // RecyclerViews.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager1.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        flexboxLayoutManager1.setAlignItems(com.google.android.flexbox.AlignItems.STRETCH);
        rv_goodsModel.setAdapter(mGoodsModelAdapter);
        rv_goodsModel.setLayoutManager(flexboxLayoutManager1);
        rv_goodsModel.setNestedScrollingEnabled(false);

        // The window gets bottom gravity, a plain background, the input-method style animation and
        // full width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setData(GoodsDetailsBean data) {
        // The default image is shown both while the thumbnail loads and when loading fails.
        Glide.with(getContext())
                .load(data.getDetails().getImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default)
                ).into(iv_thum);
        tv_goodsName.setText(data.getDetails().getName());
        // The price text is a fixed prefix character followed by the price exactly as the bean
        // supplies it.
        tv_goodsPrice.setText("\uffe5" + data.getDetails().getPresent_price());
        // The new lists replace the old ones, but this method does not reset the chosen names or
        // last positions held by the dialog.
        mGoodsSpecAdapter.setNewData(data.getGoods_attr().getSpec().getLists());
        mGoodsSpecAdapter.notifyDataSetChanged();
        mGoodsModelAdapter.setNewData(data.getGoods_attr().getModel().getLists());
        mGoodsModelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof GoodsSpecAdapter) {
            GoodsSpecAdapter goodsSpecAdapter = (GoodsSpecAdapter) adapter;
            // Assumes the last position is still a valid index in the current list. The previous
            // choice is cleared first, so tapping the same item again clears it and then sets it,
            // and it stays chosen.
            goodsSpecAdapter.getItem(mLastSpecPosition).setChoose(false);
            // Only the two changed rows are rebound, not the whole list.
            adapter.notifyItemChanged(mLastSpecPosition);
            GoodsDetailsBean.GoodsAttrBean.SpecBean.ListsBean item = goodsSpecAdapter.getItem(position);
            item.setChoose(true);
            adapter.notifyItemChanged(position);
            mGoodsSpec = item.getName();
            mLastSpecPosition = position;
        } else if (adapter instanceof GoodsModelAdapter) {
            GoodsModelAdapter goodsModelAdapter = (GoodsModelAdapter) adapter;
            // The same single-choice steps as the spec branch, using the model list's own position
            // and name.
            goodsModelAdapter.getItem(mLastModelPosition).setChoose(false);
            adapter.notifyItemChanged(mLastModelPosition);
            GoodsDetailsBean.GoodsAttrBean.ModelBean.ListsBean item = goodsModelAdapter.getItem(position);
            item.setChoose(true);
            adapter.notifyItemChanged(position);
            mGoodsModel = item.getName();
            mLastModelPosition = position;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_subtraction) {
            //商品数量
            int num = Integer.valueOf(tv_num.getText().toString());
            // tv_num must hold an integer, or Integer.valueOf throws. The count never drops below
            // 1: "1" stays "1" and "3" becomes "2".
            if (num > 1) {
                --num;
            }
            tv_num.setText(String.valueOf(num));
        } else if (id == R.id.tv_add) {
            //商品数量
            int num = Integer.valueOf(tv_num.getText().toString());
            // No upper limit is applied here; "5" becomes "6".
            tv_num.setText(String.valueOf(++num));
        } else if (id == R.id.tv_done) {
            // Spec is checked before model, so when neither is picked only the spec toast appears.
            if (mGoodsSpec.isEmpty()) {
                showToast("请选择规格");
                return;
            }
            if (mGoodsModel.isEmpty()) {
                showToast("请选择型号");
                return;
            }
            // The dialog closes even when no callback is set, and the callback receives the
            // quantity as text rather than a number.
            dismiss();
            if (mGoodsDialogCallBack != null) {
                mGoodsDialogCallBack.goodsDialogCallBack(this, mGoodsSpec, mGoodsModel, tv_num.getText().toString());
            }
        }
    }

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

    public void setGoodsDialogCallBack(GoodsDialogCallBack goodsDialogCallBack) {
        this.mGoodsDialogCallBack = goodsDialogCallBack;
    }

    /**
     * Implemented by the caller to receive the dialog, the chosen spec name, the chosen model name
     * and the quantity string.
     */
    public interface GoodsDialogCallBack {
        void goodsDialogCallBack(GoodsDialog goodsDialog, String goodsSpec, String goodsModel, String number);
    }
}
