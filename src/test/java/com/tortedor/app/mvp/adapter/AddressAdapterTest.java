/*
 * Binds two Gson-parsed addresses into AddressAdapter inside a bare activity and checks each row's
 * name, phone, joined address and status icon. The list is measured exactly and laid out at 1080
 * by 1920 so that both view holders exist before they are read.
 */
package com.tortedor.app.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MyAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address list binds each saved address into its row: the name (cut to 9 characters and "..."
 * past 10), the phone, district and detail joined by a space, and the checked icon for status 1.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressAdapterTest {

    @Test
    public void bindsAddressesIntoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second name has 12 characters, more than 10. It should therefore show as its first
        // 9, ABCDEFGHI, followed by ....
        MyAddressBean bean = new Gson().fromJson("{\"data\":["
                + "{\"name\":\"王小明\",\"mobileNo\":\"13800000000\",\"district\":\"上海市 浦东新区\",\"content\":\"世纪大道1号\",\"status\":1},"
                + "{\"name\":\"ABCDEFGHIJKL\",\"mobileNo\":\"13900000000\",\"district\":\"北京市 朝阳区\",\"content\":\"建国路2号\",\"status\":0}"
                + "]}", MyAddressBean.class);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        AddressAdapter adapter = new AddressAdapter(activity);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // The data is set after the adapter is attached, and the layout below then creates holders
        // for both positions.
        adapter.setList(bean.getData());
        // An exact size is needed: without a measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);

        View first = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王小明", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("13800000000", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        // District and detail are joined by a single space: 上海市 浦东新区 plus 世纪大道1号.
        assertEquals("上海市 浦东新区 世纪大道1号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        // Robolectric records which resource a drawable came from, so the icon is checked by
        // resource id rather than by pixels.
        assertEquals(R.drawable.btn_checked, shadowOf(((ImageView) first.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());

        View second = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("ABCDEFGHI...", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        assertEquals(R.drawable.btn_uncheck, shadowOf(((ImageView) second.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
    }
}
