/*
 * Lists works with a type, author, title, cover image and praise count, and lets the user toggle a
 * praise on a work over HTTP. bindItem takes the element at the same position from seven parallel
 * lists and passes them to WorksViewHolder.bind, which fills the views and installs click
 * listeners. A tap on the praise icon calls sendPraise, whose OkHttp callback only posts Messages
 * to handler. handler then shows a toast on failure, or flips that row's praised flag and redraws
 * the list. The row count comes from imgUrls, so the other lists must be at least as long.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberix.android.common.http.persistentcookiejar.ClearableCookieJar;
import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.http.persistentcookiejar.cache.SetCookieCache;
import com.melberix.android.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.melberix.box.R;
import com.melberix.box.gsonJBean.Works_Praise;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.module.wiki.Wiki_SearchResultActivity;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

@NBSInstrumented
public class Works_Adapter extends RecyclerView.Adapter {
    /**
     * Parallel per-row lists. The constructor replaces these defaults with the caller's lists,
     * kept by reference, and handler changes praised in place.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> authors = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> praiseTimes = new ArrayList<>();
    private ArrayList<Boolean> praised = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Set once by the constructor; the shorter constructor passes true.
     */
    private boolean showPraise;

    /**
     * Cookies are persisted in SharedPreferences, so cookies stored there earlier are sent along
     * with each praise request.
     */
    private ClearableCookieJar cookieJar;
    private OkHttpClient httpClient;
    int counter = 0;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WorksViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    public Works_Adapter(
            Context context,
            ArrayList<String> imgUrl,
            ArrayList<String> type,
            ArrayList<String> author,
            ArrayList<String> title,
            ArrayList<String> praise_times,
            ArrayList<Boolean> praised,
            ArrayList<String> id,
            boolean showPraise) {
        this.imgUrls = imgUrl;
        this.types = type;
        this.authors = author;
        this.titles = title;
        this.praiseTimes = praise_times;
        this.praised = praised;
        this.context = context;
        this.ids = id;
        this.showPraise = showPraise;

        // http related.
        cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));
        // sendPraise uses this client: the connect timeout is 30 seconds and the persistent cookie
        // jar above is attached.
        this.httpClient = NBSOkHttp3Instrumentation.builderInit()
                .connectTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
    }

    public Works_Adapter(
            Context context,
            ArrayList<String> imgUrl,
            ArrayList<String> type,
            ArrayList<String> author,
            ArrayList<String> title,
            ArrayList<String> praise_times,
            ArrayList<Boolean> praised,
            ArrayList<String> id) {
        // Delegates with showPraise set to true, so the praise controls show on every row except
        // on the search screen, where bind hides them.
        this(context, imgUrl, type, author, title, praise_times, praised, id, true);
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    /**
     * position is passed as well, so a praise click can tell sendPraise and then handler which row
     * to update.
     */
    public void bindItem(WorksViewHolder holder, int position) {
        holder.bind(
                types.get(position),
                authors.get(position),
                titles.get(position),
                praiseTimes.get(position),
                imgUrls.get(position),
                praised.get(position),
                ids.get(position),
                position);
    }

    public WorksViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_works_item, parent, false);
        WorksViewHolder holder = new WorksViewHolder(root);
        return holder;
    }

    class WorksViewHolder extends RecyclerView.ViewHolder {
        private TextView typeView;
        private TextView authorView;
        private TextView contentView;
        private SimpleDraweeView picture;
        private TextView praiseCount;
        private ImageView praiseIcon;
        private RelativeLayout worksLayout;

        public WorksViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_Type);
            authorView = (TextView) itemView.findViewById(R.id.tv_Author);
            contentView = (TextView) itemView.findViewById(R.id.tv_Content);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_Picture);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_PraiseCount);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_Praise);
            worksLayout = (RelativeLayout) itemView.findViewById(R.id.rl_Works);
        }

        public void bind(
                final String type,
                final String author,
                final String conten,
                String praise,
                final String img,
                boolean praised,
                final String id,
                final int position
        ) {
            authorView.setText(author);
            contentView.setText(conten);
            // If setting the count text throws, the view shows "0" instead and the bind goes on.
            try {
                praiseCount.setText(praise);
            } catch (Throwable e) {
                praiseCount.setText("0");
            }
            typeView.setText(type);

            // 没有图片时使用默认封面资源
            String imgStr = (img == null) ? "res:///2130837912" : img;
            final Uri uri = UriUtil.parseUrl(imgStr);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setImageRequest(request).build();

            picture.setController(controller);

            // Both branches set the text colour and the icon, so a recycled holder never keeps the
            // praise look of a previous row.
            if (praised) {
                praiseCount.setTextColor(Color.parseColor("#20000000"));
                praiseIcon.setBackgroundResource(R.drawable.home_like);
            } else {
                praiseCount.setTextColor(Color.parseColor("#F62070"));
                praiseIcon.setBackgroundResource(R.drawable.home_unlike);
            }

            if (showPraise) {
                praiseCount.setVisibility(View.VISIBLE);
                praiseIcon.setVisibility(View.VISIBLE);
            } else {
                praiseCount.setVisibility(View.GONE);
                praiseIcon.setVisibility(View.GONE);
            }

            // The click uses the position captured at bind time; because every bind replaces the
            // listener, it matches the row the holder currently shows.
            praiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    //点赞
                    sendPraise(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            worksLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    Intent it;
                    // The search result screen opens wiki content with isCollect "false" and type
                    // 0; any other host opens DetailActivity. Both receive the work id.
                    if (context instanceof Wiki_SearchResultActivity) {
                        //是wiki
                        it = new Intent(context, Wiki_ContenActivity.class);
                        it.putExtra("isCollect", "false");
                        it.putExtra("type", 0);
                    } else {
                        it = new Intent(context, DetailActivity.class);
                    }
                    it.putExtra("id", id);
                    context.startActivity(it);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // This runs after the showPraise block, so on the search screen the praise views stay
            // hidden even when showPraise is true.
            if (context instanceof Wiki_SearchResultActivity) {
                // 搜索界面是没赞的,所以要隐藏
                praiseIcon.setVisibility(View.GONE);
                praiseCount.setVisibility(View.GONE);
            }
        }
    }


    private void sendPraise(final int position) {
        // The work id becomes the last part of the path. addPathSegments splits on slashes, so an
        // id containing '/' would become several segments.
        HttpUrl url = new HttpUrl.Builder().scheme("https").host("api.kidcode.example").addPathSegments("api/work/praise/" + ids.get(position)).build();
        // The POST body is an empty JSON object; the work id travels only in the URL path.
        JSONObject p = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String content = new String((p instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) p) : p.toString()));
        RequestBody body = RequestBody.create(JSON, content);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks below do not
        // touch views; they pass their results to handler instead.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e1) {
                // what 0 means failure, and obj carries the text for the toast.
                Message m = new Message();
                m.what = 0;
                m.obj = "操作失败请检查您的网络连接";
                handler.sendMessage(m);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When this check fails, the response is closed and a fixed failure message is
                // posted before the thrown IOException ends the callback, so there is no toggle.
                if (!response.isSuccessful()) {
                    response.close();
                    Message m = new Message();
                    m.what = 0;
                    m.obj = "操作失败请检查您的网络连接";
                    handler.sendMessage(m);
                    throw new IOException("Unexpected code " + response);
                } else {
                    String htmlStr = response.body().string();
                    Gson gson = new Gson();
                    final Works_Praise praise = (Works_Praise) NBSGsonInstrumentation.fromJson((Gson) gson, htmlStr, Works_Praise.class);
                    // Success is judged by the code field in the JSON, not the HTTP status. Any
                    // other code shows the server's msg as a toast, and the row is left as it was.
                    if (praise.code.equals("200")) {
                        Message m = new Message();
                        // what 2 carries the row index in arg1; handler does not read the JSON
                        // placed in obj.
                        m.what = 2;
                        m.arg1 = position; // 序号
                        m.obj = htmlStr;   // json数据
                        handler.sendMessage(m);
                    } else {
                        Message m = new Message();
                        m.what = 0;
                        m.obj = praise.msg;
                        handler.sendMessage(m);
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter. That
     * must be the main thread, so that handleMessage can show toasts and call
     * notifyDataSetChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //失败
                    showToast((String) msg.obj);
                    break;
                case 2: //同步
                    // The flag is flipped locally and not read from the response. Two quick
                    // successful taps therefore toggle it twice, for example false to true and
                    // then back to false. The praise count text is not updated here.
                    praised.set(
                            msg.arg1,
                            !praised.get(msg.arg1)
                    );

                    // This redraws every row, not just arg1, and the redraw reruns bind with the
                    // new praised value, which swaps the colour and icon.
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Builds a short toast from the adapter's context and displays it through VdsAgent.showToast.
     */
    public void showToast(String s) {
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        if (toast instanceof Toast) {
            VdsAgent.showToast((Toast) toast);
        } else {
            toast.show();
        }
    }
}
