package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.aurigo.activity.CameraPreviewActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.CheckAurigoActivity;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Job L6: skin photos of forehead and chest are uploaded under a check key and scored by the AI server, beside the jaundice articles. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinCheckTest extends AppTest {

    /** A photo as the camera screen writes it (file name by type), of yellowish skin. */
    private static void photo(String name) throws Exception {
        BufferedImage img = new BufferedImage(1300, 1300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(230, 200, 120));
        g.fillRect(0, 0, 1300, 1300);
        g.dispose();
        ImageIO.write(img, "jpg", new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name));
    }

    @Test
    public void photosAreScored() throws Exception {
        String uid = signUp("13900770061");
        CheckAurigoActivity check = start(CheckAurigoActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) check.findViewById(R.id.list_view);
        waitFor("jaundice articles", () -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 3); // heading, most read, one article
        TextView result = (TextView) check.findViewById(R.id.tv_aurigo_get_result);
        result.performClick();
        waitFor("check key", () -> text(check, R.id.tv_aurigo_key).length() > 0);
        String key = text(check, R.id.tv_aurigo_key);

        photo("weitaixin_forehead_path.jpg");
        photo("weitaixin_chest_path.jpg");
        CameraPreviewActivity preview = start(CameraPreviewActivity.class,
                new Intent().putExtra("type", 2).putExtra("key", key));
        click(preview, R.id.tv_finish);
        waitFor("photos uploaded", () -> !check.findViewById(R.id.iv_aurigo_camera).isEnabled());

        result.performClick();
        waitFor("AI value", () -> text(check, R.id.tv_aurigo_value).endsWith("mg/dl"));
        settle();
        String shown = text(check, R.id.tv_aurigo_value).replace("mg/dl", "");
        double v = Double.parseDouble(shown);
        assertTrue(shown, v > 10.5 && v < 11.7);
        JsonObject detail = new JsonParser().parse(AurigoSteps.get("https://consult.appvendor.example/qwz/api/icterus/detail?userId="
                + uid + "&key=" + key)).getAsJsonObject().getAsJsonObject("result");
        assertEquals(shown, detail.get("result").getAsString());
    }
}
