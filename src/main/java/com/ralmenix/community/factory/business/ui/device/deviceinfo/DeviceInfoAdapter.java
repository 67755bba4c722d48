/*
 * Builds a RecyclerView form that shows and edits one device's terminal record. Each row is a
 * binder object in an ordered list, and that list also serves as the view-type table. At
 * construction, initBinders picks which rows exist from the terminal type. Rows write straight
 * into the shared TerminalInfoBean: choice dialogs, the enable checkbox and photo deletes change
 * it in place. Free-text rows and the photo add slot hand their field to an outside listener,
 * which later returns the text through handleValueUpdateResult, updateLocation or updatePhoto;
 * each of these calls notifyDataSetChanged to redraw the form.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.component.BottomListDialogFragment;
import com.ralmenix.community.factory.widget.SpacesItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Row position, view type and binder index are the same number, so every row gets its own holder
 * type and its own layout.
 */
public class DeviceInfoAdapter extends RecyclerView.Adapter {
    /**
     * Ordered row list filled once by initBinders; its size is the item count, and an index here
     * is both a position and a view type.
     */
    private List<AbstractHolderBinder> mHolderBinders = new ArrayList<>();
    /**
     * The one bean that every row reads and writes; edits land on this object and are not copied,
     * and getTerminalInfoBean returns it in that state.
     */
    private BindDeviceRequest.TerminalInfoBean mTerminalInfoBean;
    private String mTerminalName;
    /**
     * Kept as a String because the TerminalType checks in initBinders take the big type in that
     * form.
     */
    private String mBigType;
    private OnValueItemEditListener mOnValueItemEditListener;
    private FragmentManager mFragmentManager;
    /**
     * Shared click handler for editable rows; it forwards the BusinessValue and raw value stored
     * as view tags and does nothing while no edit listener is set.
     */
    private View.OnClickListener mEditValueOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnValueItemEditListener != null) {
                // This tag is set by DisplayMoreHolderBinder.bindView, or for the photo row by its
                // onViewBind, before any click can arrive.
                BusinessValue businessValue = (BusinessValue) v.getTag(R.id.business_value);
                String value = (String) v.getTag(R.id.businessvalue_value);
                mOnValueItemEditListener.onItemEdit(businessValue, value);
            }
        }
    };

    /**
     * The fields must be assigned before initBinders runs, because initBinders reads mBigType to
     * decide which rows to add.
     */
    public DeviceInfoAdapter(int bigType, BindDeviceRequest.TerminalInfoBean terminalInfoBean, String terminalName, FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        this.mTerminalInfoBean = terminalInfoBean;
        mTerminalName = terminalName;
        // For example, a bigType of 2 becomes "2", which is the form passed to
        // TerminalType.isDoorTerminal and the other checks.
        mBigType = String.valueOf(bigType);
        initBinders();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Since getItemViewType returns the position, viewType indexes the binder list, and each
        // binder inflates its own layout and holder class.
        AbstractHolderBinder holderBinder = mHolderBinders.get(viewType);
        return holderBinder.createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The lookup uses the same index as onCreateViewHolder, so the holder reaching this binder
        // is the one that binder created.
        AbstractHolderBinder holderBinder = mHolderBinders.get(position);
        if (holderBinder != null) {
            holderBinder.bindView(holder, mTerminalInfoBean);
        }
    }

    @Override
    public int getItemCount() {
        return mHolderBinders.size();
    }

    /**
     * The first argument is stored as latitude and the second as longitude; the location row shows
     * a value only when both are non-empty.
     */
    public void updateLocation(String log, String alt) {
        mTerminalInfoBean.setLatitude(log);
        mTerminalInfoBean.setLongitude(alt);
        notifyDataSetChanged();
    }

    public interface OnValueItemEditListener {
        void onItemEdit(BusinessValue businessValue, String value);
    }

    public void setOnValueItemEditListener(OnValueItemEditListener onValueItemEditListener) {
        this.mOnValueItemEditListener = onValueItemEditListener;
    }

    /**
     * Matches the field label the edit listener received and stores the new text in the matching
     * bean field; a label that matches no case changes nothing, but the list is still refreshed.
     */
    public void handleValueUpdateResult(String businessValue, String text) {
        switch (businessValue) {
            case "设备别名":
                mTerminalInfoBean.setTerminalAliasName(text);
                break;
            case "所在楼层":
                mTerminalInfoBean.setFloorNum(text);
                break;
            case "电源线长度":
                mTerminalInfoBean.setPowerLineLength(text);
                break;
            case "设备负载电压":
                mTerminalInfoBean.setVoltage(text);
                break;
            case "手机信号强度":
                mTerminalInfoBean.setMobileRSSI(text);
                break;
            case "手机数据上行速度":
                mTerminalInfoBean.setMobileUpSpeed(text);
                break;
            case "手机数据下行速度":
                mTerminalInfoBean.setMobileDownSpeed(text);
                break;
            // The location label is matched but deliberately left empty, since coordinates arrive
            // through updateLocation instead.
            case "经纬度":
                break;
        }
        // Rebinding every row also recalculates each value's color through updateTextColor.
        notifyDataSetChanged();
    }

    /**
     * The paths are added to the bean's own image list, which the photo row's inner adapter also
     * reads; no limit is enforced here.
     */
    public void updatePhoto(List<String> photoList) {
        mTerminalInfoBean.getTerminalImages().addAll(photoList);
        notifyDataSetChanged();
    }

    /**
     * Reads the live list size, so it includes photos already added and excludes any already
     * deleted.
     */
    public int getCurrentPhotoCount() {
        return mTerminalInfoBean.getTerminalImages().size();
    }

    /**
     * One row of the form: it creates its holder, names the BusinessValue it shows, and fills the
     * holder from the bean; bindView checks the holder type and onViewBind does the row-specific
     * work.
     */
    protected abstract static class AbstractHolderBinder<T> {
        protected static final String DEFAULT_INPUT = "请填写";
        protected static final String DEFAULT_SELECT = "请选择";
        protected static final String DEFAULT_SET_UP = "设置";

        public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent);

        protected abstract BusinessValue getBusinessValue();

        /**
         * Puts the hint in an empty field, then greys the text when it still equals the hint. For
         * example, an empty alias with hint DEFAULT_INPUT shows that hint in AAAAAA, while "3"
         * shows in 666666. A stored value that happens to equal the hint also shows grey.
         */
        protected void updateTextColor(TextView textView, String defaultHint) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                textView.setText(defaultHint);
            }

            // Runs after the empty check, so a text that was just replaced by the hint always
            // counts as unchanged.
            boolean isChanged = !textView.getText().toString().equals(defaultHint);
            int color = isChanged ? R.color.color_666666 : R.color.color_AAAAAA;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        }

        protected abstract void bindView(RecyclerView.ViewHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean);

        protected abstract void onViewBind(T holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean);
    }

    /**
     * Read-only label and value row inflated from the layout without an arrow; subclasses fill in
     * only the value text.
     */
    protected abstract static class DisplayHolderBinder extends AbstractHolderBinder<DisplayHolder> {

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info_no_arrow, parent, false);
            return new DisplayHolder(view);
        }

        @Override
        @CallSuper
        protected void bindView(RecyclerView.ViewHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
            if (holder instanceof DisplayHolder) {
                DisplayHolder displayHolder = (DisplayHolder) holder;
                displayHolder.mTvFiled.setText(getBusinessValue().getValueName());
                onViewBind(displayHolder, terminalInfoBean);
            }
        }
    }

    /**
     * Row with a label and an enable checkbox; the subclass sets the checked state and what
     * happens when it changes.
     */
    protected abstract static class CheckboxHolderBinder extends AbstractHolderBinder<CheckboxHolder> {

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info_checkbox, parent, false);
            return new CheckboxHolder(view);
        }

        @Override
        @CallSuper
        protected void bindView(RecyclerView.ViewHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
            if (holder instanceof CheckboxHolder) {
                CheckboxHolder checkboxHolder = (CheckboxHolder) holder;
                checkboxHolder.mTvFiled.setText(getBusinessValue().getValueName());
                onViewBind(checkboxHolder, terminalInfoBean);
            }
        }
    }

    /**
     * Editable label and value row with an optional tips line; subclasses set the value text, its
     * click handling and its color.
     */
    protected abstract static class DisplayMoreHolderBinder extends AbstractHolderBinder<DisplayMoreHolder> {
        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info, parent, false);
            return new DisplayMoreHolder(view);
        }

        @Override
        @CallSuper
        protected void bindView(RecyclerView.ViewHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
            if (holder instanceof DisplayMoreHolder) {
                DisplayMoreHolder displayMoreHolder = (DisplayMoreHolder) holder;
                displayMoreHolder.mTvFiled.setText(getBusinessValue().getValueName());
                // Hidden on every bind so that only a row whose onViewBind shows it again, such as
                // the floor row, displays tips.
                displayMoreHolder.mTvTips.setVisibility(View.GONE);
                onViewBind(displayMoreHolder, terminalInfoBean);
                // Set after onViewBind so the shared edit listener can always read the row's
                // BusinessValue from the clicked value view.
                displayMoreHolder.mTvValue.setTag(R.id.business_value, getBusinessValue());
            }
        }
    }

    protected abstract static class PhotoHolderBinder extends AbstractHolderBinder<PhotoHolder> {
        /**
         * Horizontal strip of photo slots: one slot per stored image, plus a trailing add slot
         * while fewer than COUNT images exist.
         */
        public static class PhotoAdapter extends RecyclerView.Adapter {


            /**
             * Called with the photo BusinessValue when the add slot is tapped; a null consumer
             * makes the tap do nothing.
             */
            private Consumer addConsumer;
            /**
             * Called with the string "refresh" after a photo is removed, so the outer list can
             * redraw the row's count title.
             */
            private Consumer deleteConsumer;
            private BindDeviceRequest.TerminalInfoBean terminalInfoBean;
            private RequestOptions requestOptions = new RequestOptions();
            private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        // The tag is the slot position set in onBindViewHolder, and it is only set
                        // on slots that hold an image.
                        int index = (int) v.getTag();
                        // Removes by element, not by index, so if the same path occurs twice the
                        // first equal entry is dropped, which may sit before the tapped slot.
                        terminalInfoBean.getTerminalImages().remove(terminalInfoBean.getTerminalImages().get(index));
                        notifyDataSetChanged();
                        if (deleteConsumer != null) {
                            try {
                                // Consumer.accept declares a checked exception, so the call is
                                // wrapped and any failure is only printed.
                                deleteConsumer.accept("refresh");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            private View.OnClickListener onAddClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addConsumer != null) {
                        try {
                            addConsumer.accept(BusinessValue.DEVICE_RUNING_IMG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            public PhotoAdapter(BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                this.terminalInfoBean = terminalInfoBean;
            }

            /**
             * Image count at which the trailing add slot disappears.
             */
            private static final int COUNT = 3;

            public void setAddConsumer(Consumer addConsumer) {
                this.addConsumer = addConsumer;

            }

            public void setDeleteConsumer(Consumer deleteConsumer) {
                this.deleteConsumer = deleteConsumer;

            }

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_run_photo, parent, false);

                return new PhotoView(view);
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

                // Positions below the image count show a stored photo; the single position after
                // them is the add slot.
                if (terminalInfoBean.getTerminalImages().size() > position) {
                    String path = terminalInfoBean.getTerminalImages().get(position);
                    // Glide shows the placeholder while the image loads and center-crops it into
                    // the slot.
                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(holder.itemView.getContext()).load(path).apply(requestOptions.placeholder(R.drawable.btn_photo)).apply(requestOptions.centerCrop());
                    PhotoView photoView = (PhotoView) holder;

                    drawableRequestBuilder.into(photoView.mIvPhoto);

                    // An empty path still takes a slot but shows no delete button.
                    photoView.mRlDelete.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
                    photoView.mRlDelete.setOnClickListener(onDeleteClickListener);
                    // The position stored here is the index the delete listener later reads back.
                    photoView.mRlDelete.setTag(position);
                    // Holders are recycled between image and add slots, so the click listener left
                    // by an add slot is cleared here.
                    photoView.itemView.setOnClickListener(null);
                } else {
                    PhotoView photoView = (PhotoView) holder;
                    photoView.mRlDelete.setOnClickListener(null);
                    // Because the add listener sits on the whole item, the delete control is
                    // cleared and hidden in this branch.
                    photoView.itemView.setOnClickListener(onAddClickListener);
                    photoView.mRlDelete.setVisibility(View.GONE);

                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(holder.itemView.getContext()).load(R.drawable.btn_photo);
                    drawableRequestBuilder.into(photoView.mIvPhoto);

                }

            }

            @Override
            public int getItemCount() {
                // Adds one add slot below COUNT: 0 images give 1 slot, 2 images give 3, and 3
                // images give 3 with no add slot; 4 images would give 4.
                int mCount;
                int size = terminalInfoBean.getTerminalImages().size();
                if (size == 0) {
                    mCount = 1;
                } else {
                    mCount = size < COUNT ? size + 1 : size;
                }
                return mCount;
            }

            private static class PhotoView extends RecyclerView.ViewHolder {
                public ImageView mIvPhoto;
                public RelativeLayout mRlDelete;

                public PhotoView(View itemView) {
                    super(itemView);
                    mIvPhoto = itemView.findViewById(R.id.iv_run);
                    mRlDelete = itemView.findViewById(R.id.rl_delete);
                }
            }
        }

        /**
         * Created on the first onViewBind and kept after that, so it stays tied to the bean passed
         * in that first bind; the two setters below use it and require that bind to have happened.
         */
        private PhotoAdapter adapter;

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info_pic, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        @CallSuper
        protected void bindView(RecyclerView.ViewHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
            if (holder instanceof PhotoHolder) {
                PhotoHolder photoHolder = (PhotoHolder) holder;
                onViewBind(photoHolder, terminalInfoBean);
            }
        }

        @Override
        protected void onViewBind(PhotoHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
            Context context = holder.itemView.getContext();
            // For example, with two stored images the title reads the row name followed by "
            // (2/3)".
            holder.mTvFiled.setText(String.format("%s  (%s/3)" , getBusinessValue().getValueName() , terminalInfoBean.getTerminalImages().size()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mRvPhoto.setLayoutManager(linearLayoutManager);

            // Only the first bind creates and attaches the adapter; later binds reuse it, and it
            // reads the shared image list directly.
            if (adapter == null) {
                adapter = new PhotoAdapter(terminalInfoBean);
                holder.mRvPhoto.setAdapter(adapter);
            }
            // Checked so that repeated binds do not stack spacing decorations on the same
            // RecyclerView.
            if (holder.mRvPhoto.getItemDecorationCount() == 0) {
                int solt = context.getResources().getDimensionPixelOffset(R.dimen.Padding_12dp);
                SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(solt);
                holder.mRvPhoto.addItemDecoration(spacesItemDecoration);
            }


        }

        /**
         * Must follow onViewBind on this binder, since adapter is null until then.
         */
        public void setAddConsumer(Consumer consumer) {
            adapter.setAddConsumer(consumer);
        }

        public void setDeleteComsumer(Consumer consumer) {
            adapter.setDeleteConsumer(consumer);
        }
    }

    private static class DisplayHolder extends RecyclerView.ViewHolder {
        private TextView mTvFiled;
        private TextView mTvValue;

        public DisplayHolder(View itemView) {
            super(itemView);
            mTvFiled = itemView.findViewById(R.id.tv_device_info_filed);
            mTvValue = itemView.findViewById(R.id.tv_device_info_filed_value);
        }
    }

    private static class DisplayMoreHolder extends RecyclerView.ViewHolder {
        private TextView mTvFiled;
        private TextView mTvValue;
        private TextView mTvTips;

        public DisplayMoreHolder(View itemView) {
            super(itemView);
            mTvFiled = itemView.findViewById(R.id.tv_device_info_filed);
            mTvValue = itemView.findViewById(R.id.tv_device_info_filed_value);
            mTvTips = itemView.findViewById(R.id.tv_device_info_filed_tips);

        }
    }

    /**
     * Holds the row's count title and the nested horizontal photo list.
     */
    private static class PhotoHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvPhoto;
        private TextView mTvFiled;

        public PhotoHolder(View itemView) {
            super(itemView);
            mTvFiled = itemView.findViewById(R.id.tv_photo_count);
            mRvPhoto = itemView.findViewById(R.id.rv_photo);
        }
    }

    private static class CheckboxHolder extends RecyclerView.ViewHolder {
        private TextView mTvFiled;
        public CheckBox mCbEnable;

        public CheckboxHolder(View itemView) {
            super(itemView);
            mTvFiled = itemView.findViewById(R.id.tv_device_info_filed);
            mCbEnable = itemView.findViewById(R.id.cb_enable);
        }
    }

    /**
     * Row order is fixed here: name, alias and floor first; the install environment only for door
     * or door-control types; ten more rows for any non-indoor type; then enable, location and
     * photos. For example, a type passing the door check and failing the indoor check gets 3 + 1 +
     * 10 + 3 = 17 rows.
     */
    private void initBinders() {
        // 设备名称
        mHolderBinders.add(new DisplayHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_NAME;
            }

            @Override
            protected void onViewBind(DisplayHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                // The name comes from the constructor argument, not from the bean, and this row
                // has no click handling.
                holder.mTvValue.setText(mTerminalName);
            }
        });
        // 设备别名
        mHolderBinders.add(new DisplayMoreHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_ALIAS_NAME;
            }

            @Override
            protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                holder.mTvValue.setText(terminalInfoBean.getTerminalAliasName());
                // The raw bean value goes into the tag, so the edit listener receives the stored
                // value, or null, and never the hint shown in its place.
                holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getTerminalAliasName());
                holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                updateTextColor(holder.mTvValue, DEFAULT_INPUT);
            }
        });
        // 所在楼层
        mHolderBinders.add(new DisplayMoreHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_FLOOR_NUM;
            }

            @Override
            protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                holder.mTvValue.setText(terminalInfoBean.getFloorNum());
                // Re-shows the tips line that DisplayMoreHolderBinder.bindView hides on every
                // bind.
                holder.mTvTips.setVisibility(View.VISIBLE);
                holder.mTvTips.setText("(梯控使用)");
                holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getFloorNum());
                holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                updateTextColor(holder.mTvValue, DEFAULT_INPUT);
            }
        });

        // 门口机 or 梯控ui
        if (TerminalType.isDoorTerminal(mBigType) || TerminalType.isDoorControll(mBigType)) {
            // 单元机安装环境
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_INSTALL_EVIRONMENT;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    // This row exists only for door and door-control types. Choices from the
                    // dialog are stored as the text picked, and an empty value shows
                    // DEFAULT_SELECT.
                    String text = TextUtils.isEmpty(terminalInfoBean.getEnvironment())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getEnvironment();
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("室内");
                    environments.add("室外");
                    environments.add("半室外");

                    // Picking an item writes the bean first, then refreshes the whole list so the
                    // text color is recalculated.
                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            terminalInfoBean.setEnvironment(text);
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });
        }

        // 非室内机
        if (!TerminalType.isIndoorTerminal(mBigType)) {
            //光照
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_SUN_LIGHT;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    // First of the rows added only for non-indoor types. A stored "0" shows as no,
                    // any other non-empty value shows as yes, and empty shows DEFAULT_SELECT.
                    String text = TextUtils.isEmpty(terminalInfoBean.getSunlight())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getSunlight().equals("0") ? "否" : "是";
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("是");
                    environments.add("否");

                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            // Maps the yes choice back to "1" and any other choice to "0", which
                            // matches how the display above decodes them.
                            terminalInfoBean.setSunlight(text.equals("是") ? "1" : "0");
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });
            //显示屏方位
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_SCREEN_ORIENTATION;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    String text = TextUtils.isEmpty(terminalInfoBean.getDisplayScreen())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getDisplayScreen();
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("东");
                    environments.add("南");
                    environments.add("西");
                    environments.add("北");

                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            terminalInfoBean.setDisplayScreen(text);
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });

            //是否雨罩
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_RAIN;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    // Same "0" or other value decoding as the sunlight row, applied to the rain
                    // mask field.
                    String text = TextUtils.isEmpty(terminalInfoBean.getRainMask())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getRainMask().equals("0") ? "否" : "是";
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("是");
                    environments.add("否");

                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            // The yes choice stores "1"; every other choice stores "0".
                            terminalInfoBean.setRainMask(text.equals("是") ? "1" : "0");
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });

            // 电源线规格
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_POWER_LINE;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {

                    // The spec is stored as the option text itself, for example "1.5mm²", so the
                    // display needs no mapping.
                    String text = TextUtils.isEmpty(terminalInfoBean.getPowerLine())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getPowerLine();
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("1.0mm²");
                    environments.add("1.5mm²");

                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            terminalInfoBean.setPowerLine(text);
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });

            // 电源线长度
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_POWER_LINE_LENGTH;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {

                    // Free-text row: the edited value comes back through handleValueUpdateResult,
                    // whose label case must match this row's BusinessValue name.
                    holder.mTvValue.setText(terminalInfoBean.getPowerLineLength());
                    holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getPowerLineLength());
                    holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                    updateTextColor(holder.mTvValue, DEFAULT_INPUT);
                }
            });
            //手机网络
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_NET_TYPE;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    // The network type is stored as the option text picked, so a later bind shows
                    // it unchanged.
                    String text = TextUtils.isEmpty(terminalInfoBean.getMobileNetType())
                            ? DEFAULT_SELECT
                            : terminalInfoBean.getMobileNetType();
                    holder.mTvValue.setText(text);

                    List<String> environments = new ArrayList<>();
                    environments.add("4G");
                    environments.add("3G");

                    holder.mTvValue.setOnClickListener(v -> showMenuDialog(mFragmentManager, environments, new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            terminalInfoBean.setMobileNetType(text);
                            holder.mTvValue.setText(text);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    }));
                    updateTextColor(holder.mTvValue, DEFAULT_SELECT);
                }
            });
            //设备电压
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_DEVICE_V;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    // Voltage, signal strength and the two speed rows below follow the same
                    // free-text path as the power line length row.
                    holder.mTvValue.setText(terminalInfoBean.getVoltage());
                    holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getVoltage());
                    holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                    updateTextColor(holder.mTvValue, DEFAULT_INPUT);
                }
            });
            //信号强度
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_RSSI;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    holder.mTvValue.setText(terminalInfoBean.getMobileRSSI());
                    holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getMobileRSSI());
                    holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                    updateTextColor(holder.mTvValue, DEFAULT_INPUT);
                }
            });
            //上行
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_UPLOAD;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    holder.mTvValue.setText(terminalInfoBean.getMobileUpSpeed());
                    holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getMobileUpSpeed());
                    holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                    updateTextColor(holder.mTvValue, DEFAULT_INPUT);
                }
            });
            //下行
            mHolderBinders.add(new DisplayMoreHolderBinder() {
                @Override
                protected BusinessValue getBusinessValue() {
                    return BusinessValue.DEVICE_DOWN;
                }

                @Override
                protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                    holder.mTvValue.setText(terminalInfoBean.getMobileDownSpeed());
                    holder.mTvValue.setTag(R.id.businessvalue_value, terminalInfoBean.getMobileDownSpeed());
                    holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                    updateTextColor(holder.mTvValue, DEFAULT_INPUT);
                }
            });

        }
        //是否启用
        mHolderBinders.add(new CheckboxHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_ENABLE;
            }

            @Override
            protected void onViewBind(CheckboxHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                // Any value other than "1" reads as disabled; the field is assumed non-null, since
                // equals is called on it directly.
                boolean isSelect = terminalInfoBean.getIsValid().equals("1");
                holder.mCbEnable.setChecked(isSelect);
                // The new listener writes "1" or "0" at once and shows a toast; nothing calls
                // notifyDataSetChanged here.
                holder.mCbEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    terminalInfoBean.setIsValid(isChecked ? "1" : "0");
                    Toast.makeText(buttonView.getContext(), isChecked ? "启用设备" : "停用设备", Toast.LENGTH_SHORT).show();
                });
            }
        });
        //位置
        mHolderBinders.add(new DisplayMoreHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_ITUDE;
            }

            @Override
            protected void onViewBind(DisplayMoreHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                // Both coordinates must be non-empty to show them; otherwise DEFAULT_SET_UP is
                // shown and later drawn grey.
                if (TextUtils.isEmpty(terminalInfoBean.getLatitude()) || TextUtils.isEmpty(terminalInfoBean.getLongitude())) {
                    holder.mTvValue.setText(DEFAULT_SET_UP);
                } else {
                    holder.mTvValue.setText(String.format("%s  %s", terminalInfoBean.getLatitude(), terminalInfoBean.getLongitude()));
                }

                // A fixed tag value, so the listener gets the same value whatever coordinates are
                // stored; updateLocation returns the result.
                holder.mTvValue.setTag(R.id.businessvalue_value, "location");
                holder.mTvValue.setOnClickListener(mEditValueOnClickListener);
                updateTextColor(holder.mTvValue, DEFAULT_SET_UP);
            }
        });
        //照片
        mHolderBinders.add(new PhotoHolderBinder() {
            @Override
            protected BusinessValue getBusinessValue() {
                return BusinessValue.DEVICE_RUNING_IMG;
            }

            @Override
            protected void onViewBind(PhotoHolder holder, BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
                // The super call creates the inner adapter, and the setters below need it, so this
                // call has to come first.
                super.onViewBind(holder, terminalInfoBean);
                // These tags let the add slot reuse the shared edit listener by passing it this
                // RecyclerView as the clicked view.
                holder.mRvPhoto.setTag(R.id.business_value,BusinessValue.DEVICE_RUNING_IMG);
                holder.mRvPhoto.setTag(R.id.businessvalue_value,"运行中照片");
                // A tap on the add slot reaches mOnValueItemEditListener with the photo
                // BusinessValue, and new paths arrive later through updatePhoto.
                setAddConsumer(value ->
                        mEditValueOnClickListener.onClick(holder.mRvPhoto));
                // After a delete, refreshing the outer list rebinds this row so the count in its
                // title matches the shorter list.
                setDeleteComsumer(value -> notifyDataSetChanged());
            }
        });
    }

    /**
     * Opens the bottom choice list with a cancel entry; each caller handles a pick through
     * onItemClick and leaves onHighLightClick empty.
     */
    private void showMenuDialog(FragmentManager fragmentManager, List<String> data, BottomListDialogFragment.OnItemClickListener onItemClickListener) {
        BottomListDialogFragment.with(fragmentManager)
                .setMoreIconEnable(true)
                .setHighLightText("取消")
                .setDataList(data)
                .setItemClickListener(onItemClickListener)
                .show();
    }

    /**
     * Returns the live bean with all edits made so far, not a copy.
     */
    public BindDeviceRequest.TerminalInfoBean getTerminalInfoBean() {
        return mTerminalInfoBean;
    }

    /**
     * Gives each position its own view type, which keeps onCreateViewHolder and onBindViewHolder
     * indexing the same binder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
