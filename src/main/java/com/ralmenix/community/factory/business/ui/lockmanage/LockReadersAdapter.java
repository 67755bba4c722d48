/*
 * Renders one row per reader with its name, either its bound lock or a prompt to choose one, and a
 * bind status that also acts as the unbind control. Each row's views carry their adapter position
 * as a tag. Three shared click listeners read that tag and pass it to a single
 * OnReaderItemClickListener, so the receiver gets positions into the list given to the
 * constructor. Clicks are dropped while no listener is set.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;

import java.util.List;

public class LockReadersAdapter extends RecyclerView.Adapter{


    /**
     * Stored by reference, and read directly by getItemCount and onBindViewHolder, so a null list
     * fails on first use.
     */
    private List<ReaderListRsp.TalkSerialCardReaderListBean> mReaders;

    /**
     * Each callback gets the position of the tapped row: the first for the reader name, the second
     * for the lock name or prompt, the third for either bind-status view.
     */
    public interface OnReaderItemClickListener {
        void onReaderItemClick(int position);
        void onLockItemClick(int position);
        void onItemUnBindClick(int position);
    }

    /**
     * Null until setOnReaderItemClickListener is called; each shared listener checks it on every
     * click.
     */
    private OnReaderItemClickListener mOnItemClickListener;

    /**
     * One listener instance serves all rows. The (Integer) cast depends on onBindViewHolder having
     * tagged the view with its position.
     */
    private View.OnClickListener mOnReaderNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onReaderItemClick((Integer)v.getTag());
            }
        }
    };

    private View.OnClickListener mOnLockNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onLockItemClick((Integer)v.getTag());
            }
        }
    };

    private  View.OnClickListener mOnUnbindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemUnBindClick((Integer)v.getTag());
            }
        }
    };

    public LockReadersAdapter(List<ReaderListRsp.TalkSerialCardReaderListBean> readers) {
        mReaders = readers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_manage_reader_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the private Holder type is bound, and onCreateViewHolder always creates it. Tags
        // and click listeners are set on every bind, so a recycled row reports the position it was
        // last bound to.
        if(holder instanceof  Holder) {
            ReaderListRsp.TalkSerialCardReaderListBean readerInfo = mReaders.get(position);
            // For a null entry the row's texts, icons and status listeners stay as they were from
            // the row's last use; only the tags and the name and lock listeners below are
            // refreshed.
            if(readerInfo != null) {
                boolean isBinded = readerInfo.isBind();
                final Context appContext = holder.itemView.getContext();
                // A bound reader gets the bound icon, blue status text and the unbind listener on
                // both status views. An unbound one gets grey text and null listeners, so tapping
                // its status does nothing. Only a bound row shows the lock name, and only an
                // unbound row shows the choose prompt.
                if(isBinded) {
                    ((Holder)holder).mIvBindStatus.setImageResource(R.drawable.ic_bangding);
                    ((Holder)holder).mTvBindStatus.setText("绑定");
                    ((Holder)holder).mTvBindStatus.setTextColor(ContextCompat.getColor(appContext, R.color.color_0285f1));
                    ((Holder)holder).mTvBindStatus.setOnClickListener(mOnUnbindClickListener);
                    ((Holder)holder).mIvBindStatus.setOnClickListener(mOnUnbindClickListener);
                } else {
                    ((Holder)holder).mIvBindStatus.setImageResource(R.drawable.ic_weibangding);
                    ((Holder)holder).mTvBindStatus.setText("未绑定");
                    ((Holder)holder).mTvBindStatus.setTextColor(ContextCompat.getColor(appContext, R.color.color_AAAAAA));
                    ((Holder)holder).mTvBindStatus.setOnClickListener(null);
                    ((Holder)holder).mIvBindStatus.setOnClickListener(null);
                }

                ((Holder)holder).mTvReaderName.setText(readerInfo.getCardReaderName());
                ((Holder)holder).mTvChooseName.setText(readerInfo.getLockName());
                ((Holder)holder).mTvChooseName.setVisibility(isBinded ? View.VISIBLE : View.GONE);
                ((Holder)holder).mTvPleaseChoose.setVisibility(!isBinded ? View.VISIBLE : View.GONE);
            }

            ((Holder)holder).mTvReaderName.setOnClickListener(mOnReaderNameClickListener);
            ((Holder) holder).mTvChooseName.setOnClickListener(mOnLockNameClickListener);
            ((Holder) holder).mTvPleaseChoose.setOnClickListener(mOnLockNameClickListener);
            ((Holder)holder).mTvPleaseChoose.setTag(position);
            ((Holder)holder).mTvReaderName.setTag(position);
            ((Holder)holder).mTvChooseName.setTag(position);
            ((Holder)holder).mTvBindStatus.setTag(position);
            ((Holder)holder).mIvBindStatus.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return mReaders.size();
    }

    public void setOnReaderItemClickListener(OnReaderItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the five row views, looked up once for each inflated row.
     */
    private class Holder extends RecyclerView.ViewHolder {
        private TextView mTvReaderName;
        private TextView mTvBindStatus;
        private ImageView mIvBindStatus;
        private TextView mTvChooseName;
        private TextView mTvPleaseChoose;

        private Holder(View itemView) {
            super(itemView);
            mTvReaderName = itemView.findViewById(R.id.tv_reader_name);
            mTvBindStatus = itemView.findViewById(R.id.tv_bind_status);
            mIvBindStatus = itemView.findViewById(R.id.iv_bind_status);
            mTvChooseName = itemView.findViewById(R.id.tv_choose_name);
            mTvPleaseChoose = itemView.findViewById(R.id.tv_choose);
        }
    }
}
