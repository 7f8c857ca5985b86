// Part of the backend stand-in: the placeholder pictures and media that its replies name, made on request.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    static String type(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        // .mp3 is labelled audio/wav here, though the registered MIME type for MP3 is audio/mpeg.
        if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            return "audio/wav";
        }
        if (name.endsWith(".html")) {
            return "text/html;charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** A solid picture in a colour of its name for images; a second of silence for audio and video. */
    static byte[] make(String name) {
        // Names ending in .mp3 or .mp4 also get WAV silence here, not MPEG data.
        if (name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".mp4")) {
            int samples = 8000;
            ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes()).putInt(samples);
            for (int i = 0; i < samples; i++) {
                b.put((byte) 128);
            }
            return b.array();
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
