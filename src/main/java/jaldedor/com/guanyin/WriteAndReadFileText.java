/*
 * Reads and writes a whole text file at a full path, in UTF-8. writeToFile replaces the file's
 * content; readFromFile returns the content, or "" when the file is absent or cannot be read.
 */
package jaldedor.com.guanyin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WriteAndReadFileText {

    public void writeToFile(String text, String path) {
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readFromFile(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] block = new byte[1024];
                int n;
                while ((n = in.read(block)) != -1) {
                    buffer.write(block, 0, n);
                }
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
