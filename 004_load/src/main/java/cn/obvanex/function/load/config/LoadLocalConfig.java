/*
 * Opens the file at the given path and hands its stream to a zip package loader, closing the
 * stream once loading ends or fails.
 */
package cn.obvanex.function.load.config;

import cn.obvanex.function.load.packages.ILoadPackage;
import cn.obvanex.function.load.packages.LoadZipPackage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LoadLocalConfig implements ILoadConfig {
    @Override
    public void loadConfig(String address) {

        try (InputStream fileInputStream = Files.newInputStream(Paths.get(address))) {
            ILoadPackage loadPackage = new LoadZipPackage();
            loadPackage.loadPackage(fileInputStream);
        } catch (IOException e) {
            // A missing or unreadable file is only printed here, so the caller returns normally
            // with nothing loaded.
            e.printStackTrace();
        }
    }
}
