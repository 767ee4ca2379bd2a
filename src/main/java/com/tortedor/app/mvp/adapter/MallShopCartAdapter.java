/*
 * Binds the cart's available goods into rows (image, title, spec, pay price, a second price and a
 * selection icon), keeping each row's selection on its bean's choose flag. Selection changes go
 * through selectAll and selectItem, and selectedCount is kept alongside them as a counter. Totals
 * are not live. calculateTotals must run before getTotalPayPrice or getTotalBlackPrice return
 * current values, while getSavingsSum recomputes on every call. The getSelected methods turn the
 * chosen rows into comma-joined id strings or a Gson JSON array for handing to other screens.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.mail.GoodLocalBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * description：购物车
 */
public class MallShopCartAdapter extends BaseScreenAdapter<CartListBean.DataBean.AvailableGoodsBean> {


    /**
     * Cached results: they keep their last computed values until calculateTotals or getSavingsSum
     * runs again, so reading them after a selection change without recomputing gives stale
     * numbers.
     */
    private double totalPayPrice, totalBlackPrice, savingsSum;
    /**
     * Running counter adjusted by selectAll and selectItem, never recounted from the flags. It
     * matches the flags only while each selectItem call really flips that row's state.
     */
    private int selectedCount;

    public MallShopCartAdapter(Context context) {
        super(R.layout.item_adapter_shop_cart);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.DataBean.AvailableGoodsBean item) {

        GlideUtils.loadDefault(context, item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_picture));
        // The second price's marker is shown only when that price is above zero and the global
        // display flag is on; otherwise iv_2 is gone.
        boolean isShowBlack = item.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();

        helper.setText(R.id.tv_title, item.getBrandName() + " " + item.getCommodityName())
                .setText(R.id.tv_price_standard_value, item.getStandardValue())
                .setText(R.id.tv_price, OtherUitls.format2Price(item.getPayPrice() + "", false))
                .setText(R.id.tv_price_black, OtherUitls.format2Price(item.getBlackPrice() + "", false))
                .setGone(R.id.iv_2, !isShowBlack);

        ((ImageView) helper.getView(R.id.iv_select_all))
                .setImageResource(item.isChoose() ? R.drawable.ic_cart_select : R.drawable.ic_cart_select_no);
    }

    /***
     * 获取选中的商品ID，格式：商品的ID1,商品的ID2,...,商品的ID9
     */
    public String getSelectedCommodityIds() {
        // Appends each chosen id plus a comma, then trims the last comma. For chosen ids 12 and 7,
        // "12,7," becomes "12,7". It stays "" when nothing is chosen or the list is empty.
        String ids = "";
        if (getItemCount() > 0) {
            for (CartListBean.DataBean.AvailableGoodsBean bean : getData()) {
                if (bean.isChoose()) {
                    ids = ids + bean.getCommodityId() + ",";
                }
            }
            // Without this guard, an empty result would call substring(0, -1) and throw.
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }

        return ids;
    }

    /**
     * 单品id
     */
    public String getSelectedSingleIds() {
        // Same joining as getSelectedCommodityIds, but uses each chosen row's single id, so the
        // two strings line up row for row.
        String ids = "";
        if (getItemCount() > 0) {
            for (CartListBean.DataBean.AvailableGoodsBean bean : getData()) {
                if (bean.isChoose()) {
                    ids = ids + bean.getSingleId() + ",";
                }
            }
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }

        return ids;
    }

    /**
     * 获取选中的商品json
     */
    public String getSelectedGoodsJson() {
        // Each chosen row is copied into a GoodLocalBean, with the pay price turned into a string
        // and the rest passed as is.
        List<GoodLocalBean> shopCarGoodsBeanList = new ArrayList<>();
        if (getItemCount() > 0) {
            for (CartListBean.DataBean.AvailableGoodsBean bean : getData()) {
                if (bean.isChoose()) {
                    GoodLocalBean good = new GoodLocalBean(bean.getBrandId(), bean.getBrandName(), bean.getCommodityId(),
                            bean.getSingleId(), bean.getCommodityName(), bean.getImgUrl(), bean.getSpecificationsName(),
                            bean.getStandardValue(), bean.getPayPrice() + "", bean.getSeckillFlag(), bean.getBlackPrice());
                    shopCarGoodsBeanList.add(good);
                }
            }
        }
        // Returns "" instead of "[]" when nothing is chosen, so callers can test the result for
        // emptiness.
        return shopCarGoodsBeanList.size() > 0 ? new Gson().toJson(shopCarGoodsBeanList) : "";
    }

    public double getSavingsSum() {
        savingsSum = 0;
        if (getItemCount() > 0) {
            for (CartListBean.DataBean.AvailableGoodsBean bean : getData()) {
                if (bean.isChoose()) {
                    // Adds the absolute gap per chosen row, so the order of the two prices does
                    // not matter. Pay 80 with a second price of 100 adds 20, and so does pay 100
                    // with 80.
                    savingsSum = savingsSum + Math.abs(bean.getPayPrice() - bean.getBlackPrice());
                }
            }
        }
        return savingsSum;
    }

    public double getTotalPayPrice() {
        return totalPayPrice;
    }

    public double getTotalBlackPrice() {
        return totalBlackPrice;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Sets every flag and the counter but does not call notifyDataSetChanged, so the caller must
     * refresh the list. On an empty list selectedCount is left untouched.
     */
    public void selectAll(boolean isSelectAll) {
        if (getItemCount() > 0) {
            List<CartListBean.DataBean.AvailableGoodsBean> availableGoodsBeans = getData();
            if (isSelectAll) {
                selectedCount = availableGoodsBeans.size();
            } else {
                selectedCount = 0;
            }
            for (CartListBean.DataBean.AvailableGoodsBean bean : availableGoodsBeans) {
                bean.setChoose(isSelectAll);
            }
        }
    }

    /**
     * position indexes getData() directly and must be in range. The whole list is redrawn so the
     * row's selection icon updates.
     */
    public void selectItem(boolean isSelectAll, int position) {
        List<CartListBean.DataBean.AvailableGoodsBean> availableGoodsBeans = getData();
        if (isSelectAll) {
            selectedCount += 1;
        } else {
            selectedCount -= 1;
        }
        availableGoodsBeans.get(position).setChoose(isSelectAll);
        notifyDataSetChanged();
    }

    /**
     * 计算选中商品总价
     */
    public void calculateTotals() {
        // Resets both sums, then adds the absolute prices of the chosen rows. Chosen rows paying
        // 30 and 45 give totalPayPrice 75.
        totalPayPrice = 0;
        totalBlackPrice = 0;
        if (getItemCount() > 0) {
            for (CartListBean.DataBean.AvailableGoodsBean item : getData()) {
                if (item.isChoose()) {
                    totalPayPrice += Math.abs(item.getPayPrice());
                    totalBlackPrice += Math.abs(item.getBlackPrice());
                }
            }
        }
    }


}
