package com.sytefen.i28days.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * Page configuration sent bare by Setting/getHomeConfig and Setting/getMyConfig: a version and
 * the modules shown in order.
 */
public class HomeConfig {
    int version;
    List<ModulesB> modules;

    public int getVersion() {
        return version;
    }

    public List<ModulesB> getModules() {
        return modules;
    }

    @Override
    public String toString() {
        // Returns the Gson JSON of the whole config, not a field list; a new Gson is built on each
        // call.
        return new Gson().toJson(this);
    }

    /** Receives taps on articles (or on a module's "more", as an article carrying the module url). */
    public interface ConfigClickListener {
        void onClick(HomeConfig.ModulesB.ArticlesB articlesB);
    }

    /**
     * A module; key picks its layout.
     */
    public static class ModulesB {
        /**
         * Modules keep the order of the answer, which is the order they are shown in.
         */
        String key;
        String name;
        String url;
        String background;
        List<ArticlesB> articles;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getBackground() {
            return background;
        }

        public List<ArticlesB> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticlesB> articles) {
            this.articles = articles;
        }

        /**
         * An article or link of a module.
         */
        public static class ArticlesB implements Cloneable {
            String title;
            String url;
            String cover;
            String excerpt;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Settable so a copied article can carry a module url for "more".
             */
            public void setUrl(String url) {
                this.url = url;
            }

            public String getCover() {
                return cover;
            }

            public String getExcerpt() {
                return excerpt;
            }

            @Override
            public ArticlesB clone() {
                try {
                    return (ArticlesB) super.clone();
                } catch (CloneNotSupportedException e) {
                    // Cannot happen, because the class implements Cloneable.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
