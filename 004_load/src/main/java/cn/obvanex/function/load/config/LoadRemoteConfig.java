package cn.obvanex.function.load.config;

import cn.obvanex.function.load.packages.ILoadPackage;
import cn.obvanex.function.load.packages.LoadZipPackage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;

public class LoadRemoteConfig implements ILoadConfig {
    @Override
    public void loadConfig(String address) {

        try {
            URL url = new URL(address);
            URLConnection connection = url.openConnection();
            InputStream inputStream = connection.getInputStream();

            // The response body is always read as a Zip package, whatever the address serves.
            ILoadPackage loadPackage = new LoadZipPackage();
            loadPackage.loadPackage(inputStream);

        } catch (IOException e) {
            // This also covers malformed addresses, since MalformedURLException is an IOException.
            throw new UncheckedIOException(e);
        }
    }
}
