/*
 * Lets a lawyer enter a price for each service in an editable row whose hint shows the current
 * price. Each keystroke saves the trimmed entry into the service bean's hint, so getPricesJson and
 * isValid read the beans rather than the views. replaceServices with hintOnly true shows empty
 * inputs, and with hintOnly false it refills them from the saved hints.
 */
package com.zalravan.mft.app.mine.lawyer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<ServiceInfo.DataBean> services;
    private LayoutInflater inflater;
    private JSONArray pricesJson;
    private Context context;
    /**
     * Starts true, so rows bound before any replaceServices call show blank inputs with the price
     * only as a hint.
     */
    private boolean hintOnly = true;
    public ServiceAdapter(Context context, List<ServiceInfo.DataBean> services) {
        this.inflater = LayoutInflater.from(context);
        this.pricesJson = new JSONArray();
        this.context = context;
        if(services != null) {
            // Keeps the caller's list itself, and getData returns that same list.
            this.services = services;
        }else {
            this.services = new ArrayList<>();
        }
    }

    /**
     * Only services with a non-null hint are checked. The result is false as soon as one of them
     * has its wrong flag set, and true for an empty list.
     */
    public boolean isValid() {
        boolean isValid = true;
        for (int i = 0;i < services.size();i++) {
            ServiceInfo.DataBean service = services.get(i);
            if (service.getHint() != null) {
                if (service.isWrong()) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Builds a fresh array on each call with one serverId/price object per service whose saved
     * hint is non-empty. Services with a null or empty hint are left out.
     */
    public JSONArray getPricesJson() {
        pricesJson = new JSONArray();
        try {
            for (int i = 0;i < services.size();i++) {
                JSONObject price = new JSONObject();
                if (services.get(i).getHint() != null) {
                    String newHint = services.get(i).getHint();
                    if (newHint.length() != 0) {
                        price.put("serverId", services.get(i).getServerId());
                        price.put("price", newHint);
                        pricesJson.put(price);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pricesJson;
    }

    public List<ServiceInfo.DataBean> getData() {
        return services;
    }

    @Override
    public int getItemCount() {
        return services != null ? services.size() : 0;
    }

    /**
     * The new hintOnly value applies to every row on the next bind.
     */
    public void replaceServices(List<ServiceInfo.DataBean> services, boolean hintOnly) {
        this.hintOnly = hintOnly;
        this.services.clear();
        this.services.addAll(services);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_service, parent, false);
        return new BaseViewHolder(itemView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ServiceInfo.DataBean service = services.get(position);
        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);
        TextView type = (TextView) holder.getView(R.id.type);
        EditText priceEdit = (EditText) holder.getView(R.id.price);
        TextView priceUnit = (TextView) holder.getView(R.id.price_unit);
        TextView description = (TextView) holder.getView(R.id.description);
        ImageLoader.loadImage(context, service.getServiceIcon(), icon);
        type.setText(service.getServiceName());
        // The same EditText is reused for other positions, so the watcher from the previous bind
        // is removed. Otherwise it would keep writing into the old position's bean.
        TextWatcher oldWatcher = (TextWatcher) priceEdit.getTag(R.id.price);
        if (oldWatcher != null) {
            priceEdit.removeTextChangedListener(oldWatcher);
        }
        // The text is set before the new watcher is attached, so filling the field here does not
        // write back into the bean.
        if (hintOnly) {
            priceEdit.setHint(service.getPrice());
            priceEdit.setText("");
        } else {
            priceEdit.setHint(service.getPrice());
            priceEdit.setText(service.getHint());
        }
        priceUnit.setText(String.format("/%s", service.getPriceUnit()));
        description.setText(service.getServiceTitle());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newHint = s.toString().trim();
                if (newHint.length() != 0) {
                    // A leading dot gets "0" put in front, so ".5" parses as 0.5.
                    if (newHint.startsWith(".")) {
                        // Any value above 99999, such as 100000 (100000 - 99999 = 1 > 0), shows a
                        // toast, caps input length at 5 and leaves the bean's previous hint
                        // unchanged.
                        if (Double.valueOf("0" + newHint) - 99999 > 0) {
                            priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                            ToastUtils.show((CharSequence) context.getString(R.string.the_service_price_cannot_exceed_99999_yuan));
                        } else {
                            // An accepted value lifts the length cap to 8 and stores the trimmed
                            // text as the bean's hint.
                            priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            service.setHint(priceEdit.getText().toString().trim());
                        }
                    } else {
                        if (Double.valueOf(newHint) - 99999 > 0) {
                            priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                            ToastUtils.show((CharSequence) context.getString(R.string.the_service_price_cannot_exceed_99999_yuan));
                        } else {
                            priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                            service.setHint(priceEdit.getText().toString().trim());
                        }
                    }
                } else {
                    // Clearing the field removes the saved price, so getPricesJson drops this
                    // service and isValid skips it.
                    service.setHint(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        priceEdit.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag under the price id, so the next bind can find and
        // remove it.
        priceEdit.setTag(R.id.price, watcher);
        priceEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Leaving the field resets the wrong flag, so isValid stops failing on this
                // service until something sets the flag again.
                service.setWrong(false);
            }
        });

    }
}
