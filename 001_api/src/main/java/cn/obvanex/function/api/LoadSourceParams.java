/*
 * Mutable holder that groups a class loader, a space name and a list of SourceEntity source
 * descriptions so they travel as one parameter object. The setters store the given references as
 * they are, with no validation and no copying.
 */
package cn.obvanex.function.api;

import java.util.List;

/**
 * 业务处理参数
 * */
public class LoadSourceParams {
    /**
     * 类加载器
     * */
    private ClassLoader classLoader;
    /**
     * 空间名称
     * */
    private String spaceName;
    /**
     * 需要被加载的业务 源代码
     * */
    private List<SourceEntity> sourceCode;

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public List<SourceEntity> getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(List<SourceEntity> sourceCode) {
        this.sourceCode = sourceCode;
    }
}
