/*
 * Displays a downloaded PDF contract as a vertical list of page images. initData wires up the
 * title and the list, then starts a worker thread that runs pdfToImage on the path from the
 * intent. The rendered pages are posted back to the UI thread, appended to the shared bitmaps list
 * and handed to ContractImageAdapter. Until then the adapter holds the empty list, so the screen
 * starts blank. If rendering throws IOException, pdfToImage returns null and the list stays empty.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 合同预览
 */
public class ContractPreviewActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvTitle;
    private RecyclerView rlvContract;
    private String url;
    private ContractImageAdapter adapter;
    /**
     * One list is shared by the first empty bind and the worker's result; it is only modified
     * inside the runOnUiThread block, on the UI thread.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_contract_preview);
    }

    /**
     * The extra web_view_url holds a local file path, not a link. All pages are rendered off the UI
     * thread before the adapter gets them.
     */
    @Override
    public void initData() {
        initView();
        tvTitle.setText("合同详情");
        url = getIntent().getStringExtra("web_view_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> pdfToImageList = pdfToImage(url);
                // Back on the UI thread, after initData has set the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means the PDF could not be opened or read, so nothing is
                        // appended and the list stays empty.
                        if (pdfToImageList != null) {
                            bitmaps.addAll(pdfToImageList);
                        }
                        adapter.setData(bitmaps);
                    }
                });
            }
        }).start();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvContract.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty bitmaps list and is filled later by the runOnUiThread
        // block.
        adapter = new ContractImageAdapter(this);
        rlvContract.setAdapter(adapter);
        adapter.setData(bitmaps);
    }

    @Override
    public void initHandler() {
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        rlvContract = findViewById(R.id.rlv_contract);

        tvTitle.setOnClickListener(this);
        rlvContract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Opens the file read-only and renders each page with PdfRenderer into a display-width bitmap.
     * It returns one bitmap per page in page order, or null when opening or reading throws
     * IOException.
     */
    private List<Bitmap> pdfToImage(String urlPath) {
        File pdfFile = new File(urlPath);// pdf文件路径

        PdfRenderer pdfRenderer = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap = null;

        try {
            parcelFileDescriptor =
                    ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            final int pageCount = pdfRenderer.getPageCount();

            // 一个 PdfRenderer 对象在同一时间最多 open 一页，否则抛出异常。
            List<Bitmap> arrayList = new ArrayList<>();
            // Pages are scaled to the display width, so each page fills the list horizontally.
            WindowManager windowManager = getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int width1 = defaultDisplay.getWidth();
            int height1 = defaultDisplay.getHeight();
            float width = width1;
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = pdfRenderer.openPage(i);
                float pageWidth = (float) page.getWidth();
                float pageHeight = (float) page.getHeight();
                // The height keeps the page's aspect ratio. With a 1080 px display and a 612 by
                // 792 page, zoom is about 1.765 and the bitmap is 1080 by 1397 px.
                float zoom = width / pageWidth;
                int width2 = (int) width;

                // ARGB_8888 uses four bytes per pixel, so each page costs width times height times
                // four bytes; in the example above that is about 6 MB, and every page is kept at
                // once.
                bitmap = Bitmap.createBitmap(width2, (int) (pageHeight * zoom), Bitmap.Config.ARGB_8888);
                // A null clip and a null transform render the whole page scaled to fill the
                // bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                arrayList.add(bitmap);
                // 关闭页面
                page.close();
             }

             pdfRenderer.close();

            return arrayList;
        } catch (IOException e) {
            e.printStackTrace();
            // Only the descriptor is released here; it is still null if open itself threw.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
