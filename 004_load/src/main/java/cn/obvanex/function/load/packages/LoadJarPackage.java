package cn.obvanex.function.load.packages;

import java.io.InputStream;

public class LoadJarPackage implements ILoadPackage {
    @Override
    public void loadPackage(InputStream is) {

    }
}
