/*
 * Holds top-level values: two private string constants and a JavaScript snippet meant to be
 * evaluated inside a loaded HTML page to recolor it. The JvmName annotation fixes the class name
 * Java code sees, so darkThemeScript is reached from Java as a static getter on
 * WebViewWithAttachmentsKt.
 */
@file:JvmName("WebViewWithAttachmentsKt")

package com.obdanor.workspadx.widget

private const val ITEM_ACTION_MENU_SELECT_ALL = "select_action_menu_select_all"
private const val INLINE_IMAGE_TEMPLATE = "\u200f"
val darkThemeScript = "var Darkmode =\n" +
        "    function () {\n" +
        "        function Darkmode() {\n" +
        "            var backgroundColor = '#dadada';\n" +
        "            var textColor = '#444444';\n" +
        "\n" +
        "            //стандартные html теги\n" +
        "            var tags = [\n" +
        "                //общее\n" +
        "                'pre',\n" +
        "                'font',\n" +
        "                'i',\n" +
        "                'b',\n" +
        "                'em',\n" +
        "                'div',\n" +
        "                'span',\n" +
        "                'hr',\n" +
        "                'p',\n" +
        "                //список\n" +
        "                'ol',\n" +
        "                'ul',\n" +
        "                'li',\n" +
        "                //таблица\n" +
        "                'table',\n" +
        "                'tr',\n" +
        "                'td',\n" +
        "                'th',\n" +
        "                //заголовки\n" +
        "                'h1',\n" +
        "                'h2',\n" +
        "                'h3',\n" +
        "                'h4',\n" +
        "                'h5',\n" +
        "                'h6',\n" +
        "            ];\n" +
        "\n" +
        "            //конверт в тегов в строку\n" +
        "            //body добавляется для увеличения веса в каскаде\n" +
        "            var tagsStr = 'body ' + tags.join(',body ');\n" +
        "\n" +
        "            var css = `\n" +
        "                `+ tagsStr + `,\n" +
        "                body {\n" +
        "                    background: `+ backgroundColor + ` !important;\n" +
        "                    color: `+ textColor + ` !important;\n" +
        "                }\n" +
        "\n" +
        "                img,\n" +
        "                .darkmode-ignore {\n" +
        "                    isolation: isolate;\n" +
        "                    display: inline-block;\n" +
        "                }\n" +
        "\n" +
        "                @media screen and (-ms-high-contrast: active), (-ms-high-contrast: none) {\n" +
        "                    .darkmode-toggle {\n" +
        "                        display: none !important;\n" +
        "                    }\n" +
        "                }\n" +
        "\n" +
        "                @supports (-ms-ime-align: auto), (-ms-accelerator: true) {\n" +
        "                    .darkmode-toggle {\n" +
        "                        display: none !important;\n" +
        "                    }\n" +
        "                }\n" +
        "            `;\n" +
        "\n" +
        "            //добавление стилей в head\n" +
        "            var linkElement = document.createElement('link');\n" +
        "            linkElement.setAttribute('rel', 'stylesheet');\n" +
        "            linkElement.setAttribute('type', 'text/css');\n" +
        "            linkElement.setAttribute('href', 'data:text/css;charset=UTF-8,' + encodeURIComponent(css));\n" +
        "            document.head.appendChild(linkElement);\n" +
        "        }\n" +
        "\n" +
        "        return Darkmode;\n" +
        "    }();\n" +
        "Darkmode();"
