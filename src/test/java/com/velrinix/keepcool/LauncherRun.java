/*
 * Opens the sign-in screen under Robolectric's native graphics mode and waits for the privacy
 * consent prompt. It then goes through every window, printing a text outline of each one. It also
 * paints each window at its on-screen position into one white bitmap, which it saves as a PNG. The
 * activity's own window is painted first, so dialog windows land on top of it.
 */
package com.velrinix.keepcool;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrinix.keepcool.activity.sign.SignInActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the backend stand-in and the launcher; prints what the screen shows and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun extends AppTest {

    @Test
    public void start() throws Exception {
        SignInActivity launcher = open(SignInActivity.class);
        // The consent text must be present before the windows are collected, or the consent
        // dialog's window would be left out.
        waitFor("the privacy consent", () -> findText("同意") != null);
        View screen = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so any window reaching past it is clipped.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // The white fill keeps areas that no window paints from coming out transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        System.out.println("Backend stand-in: " + server.base());
        java.util.List<View> roots = windows();
        // Removing the decor view and re-inserting it at index 0 paints it first and only once, so
        // later windows such as dialogs overlay it.
        roots.remove(screen);
        roots.add(0, screen);
        for (View root : roots) {
            System.out.println("== window " + root.getClass().getSimpleName());
            print(root, "  ");
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // Each window is drawn at its own screen offset; save and restore undo the translation
            // so the next window starts from the origin.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        assertNotNull(launcher.findViewById(R.id.tv_sign_in));
    }

    /**
     * Prints visible views depth-first. A view that is not VISIBLE returns before the recursion,
     * so its whole subtree is skipped. Children keep the parent's indent, so each window's outline
     * is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView subclass; the line shows
        // both the hint and the current text.
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            // Reached only by clickable views without text that are not groups with children, such
            // as an image button, so a clickable container is not listed on top of its own
            // children.
            System.out.println(indent + "[control] " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
