/*
 * Holds a file's path and bytes, splitting the path into directory, base name and extension once
 * in the constructor, while setters can replace each part independently.
 */
package cn.obvanex.function.api.entity;

public class FileEntity {

    private String name;

    private String path;

    private byte[] bytes;

    private String dir;

    private String suffix;

    public FileEntity(String name){
        // For "/a/b/report.tar.gz", begIndex is 4 and the last dot is at 15, giving dir "/a/b",
        // name "report.tar" and suffix ".gz".
        int begIndex = name.lastIndexOf("/");
        int endIndex = name.lastIndexOf(".");
        // A dot before the last slash, as in "x.d/file", belongs to a directory and yields no
        // suffix.
        endIndex = endIndex > begIndex ? endIndex : -1;
        this.suffix = endIndex > 0  ? name.substring(endIndex):"";
        // A path with no slash, or only a leading one such as "/x.txt", gets "/" as its directory.
        this.dir = begIndex > 0 ? name.substring(0, begIndex): "/";
        begIndex = begIndex < 0 ? 0: begIndex + 1;
        endIndex = endIndex < 0 ? name.length(): endIndex;
        String fileName = name.substring(begIndex, endIndex);
        this.path = name;
        this.name = fileName;
    }


    public boolean checkPath(String path){
        // The stored path is compared exactly, with no normalisation of slashes or case.
        return this.path.equals(path);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getDir() {
        return dir;
    }

    public String getSuffix() {
        return suffix;
    }
}
