package cn.obvanex.function.load.inside;

import org.springframework.context.ApplicationContext;

public class LoadInside implements ILoadInside {
    @Override
    public void loadInside(ApplicationContext context) {

    }
}
