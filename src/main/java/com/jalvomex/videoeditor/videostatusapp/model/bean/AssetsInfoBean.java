/*
 * Holds a generic list of items of type T together with a version string, an int num and a boolean
 * hasNext, each reachable through a public field or a matching accessor.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import java.util.List;

public class AssetsInfoBean<T> {

    public String version;

    public int num;

    public boolean hasNext;

    /**
     * assets is stored by reference, not copied, and is null until set; num is a separate field
     * and is not derived from the list size.
     */
    public List<T> assets;

    public List<T> getAssets() {
        return assets;
    }

    public void setAssets(List<T> assets) {
        this.assets = assets;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AssetsInfoBean{" +
                "version='" + version + '\'' +
                ", num=" + num +
                ", hasNext=" + hasNext +
                ", assets=" + assets +
                '}';
    }
}
