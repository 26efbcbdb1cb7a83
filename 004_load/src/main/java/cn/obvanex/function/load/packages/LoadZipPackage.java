package cn.obvanex.function.load.packages;

import cn.obvanex.function.api.entity.Metadata;
import cn.obvanex.function.api.entity.ScriptEntity;
import cn.obvanex.function.api.enums.ScriptType;
import cn.obvanex.function.load.exception.NotMetadataException;
import cn.obvanex.function.load.script.ILoadScript;
import cn.obvanex.function.load.script.ScriptLoadFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 加载Zip格式资源包
 */
public class LoadZipPackage implements ILoadPackage {



    /**
     * Maps entry name to contents; readMetadata only sees entries kept by an earlier loadPackage
     * call.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void loadPackage(InputStream is) {

        // Entry names are decoded as UTF-8, and closing the zip stream also closes the passed
        // stream.
        try (ZipInputStream zip = new ZipInputStream(is, StandardCharsets.UTF_8)) {
            // 读取Zip包中的文件
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {

                String key = entry.getName();
                // 文件类型
                if (key.lastIndexOf(".") > 0) {
                    // Only names with a dot after the first character are kept, so entries like
                    // "lib/" or ".x" are skipped.
                    try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                        byte[] buf = new byte[1024];
                        int len = 0;
                        // 文件流是否结束
                        while ((len = zip.read(buf, 0, buf.length)) > 0) {
                            bos.write(buf, 0, len);
                        }
                        byte[] bytes = bos.toByteArray();
                        // A repeated entry name replaces the earlier contents.
                        files.put(key, bytes);
                    }
                }
                // 关掉当前条目
                zip.closeEntry();
            }

        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // 读取metadata.json文件
        Metadata metadata = readMetadata();

        // 1. 加载jar
        // 前缀
        String lib = "lib";
        // This runs after readMetadata, so a package without metadata loads no jars; jars under
        // "lib" load in HashMap order, not archive order.
        files.entrySet()
                .stream()
                .filter(e -> e.getKey().startsWith(lib))
                .forEach(e -> {
                    String key = e.getKey();
                    byte[] value = e.getValue();
                    InputStream byteArrayInputStream = new ByteArrayInputStream(value);
                    // 解析后缀名称
                    if (key.endsWith(".jar")) {
                        ILoadPackage loadPackage = new LoadJarPackage();
                        loadPackage.loadPackage(byteArrayInputStream);
                    }
                });

        // 2. 加载脚本文件
        metadata.getScripts()
                .forEach(s -> {
                    // JAVA_TARGET entries hold bytes rather than text, so they are not passed to a
                    // script loader.
                    if (!s.getScriptType().equals(ScriptType.JAVA_TARGET)) {
                        // 加载脚本
                        ILoadScript loadScript = ScriptLoadFactory.getLoadScript(s.getScriptType());
                        loadScript.loadScript(s.getScriptCode());
                    }
                });
    }

    /**
     * 读取Meta信息
     *
     * @return
     */
    public Metadata readMetadata() {

        String metaData = "metadata.json";
        // The name must match exactly, so metadata.json is only found at the archive root.
        if (files.containsKey(metaData)) {
            byte[] bytes = files.get(metaData);
            String metaJson = new String(bytes, StandardCharsets.UTF_8);
            JSONObject metaObj = JSON.parseObject(metaJson);
            // 构建一个对象
            Metadata metadata = new Metadata(metaData);
            metadata.setCode(metaObj.getString("code"));
            metadata.setVersion(metaObj.getString("version"));
            metadata.setLib(metaObj.getString("lib"));
            metadata.setBytes(bytes);
            // 构建scripts
            List<ScriptEntity> scripts = new ArrayList<>();
            JSONArray array = metaObj.getJSONArray("script");
            for (int i = 0; i < array.size(); i++) {

                JSONObject object = array.getJSONObject(i);
                // 脚本名称
                String name = object.getString("name");
                // 名空间
                String nameSpace = object.getString("namespace");
                // 脚本类型
                String type = object.getString("scriptType");
                // 文件路径
                String path = object.getString("path");
                ScriptEntity entity = new ScriptEntity(path);
                // scriptType must equal a ScriptType constant name, or valueOf throws
                // IllegalArgumentException.
                entity.setScriptType(ScriptType.valueOf(type));
                entity.setNamespace(nameSpace);
                // The path must equal a zip entry name exactly.
                byte[] bs = files.get(path);
                if (!entity.getScriptType().equals(ScriptType.JAVA_TARGET)) {
                    String s = new String(bs, StandardCharsets.UTF_8);
                    entity.setScriptCode(s);
                } else {
                    entity.setBytes(bs);
                }
                entity.setName(name);
                scripts.add(entity);
            }
            metadata.setScripts(scripts);

            return metadata;
        }
        throw new NotMetadataException();
    }
}
