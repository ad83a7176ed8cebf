/*
 * Supplies the Japanese text for a table of message keys, most of them validation warnings and
 * errors about page components, their properties and their children, plus a few short labels.
 * ResourceBundle.getBundle picks up a class whose name ends in _ja for Japanese locales under the
 * same base name. It then asks getContents for the key/value pairs once and builds its own lookup
 * from them. Callers fetch a pattern by key and fill its numbered placeholders with component
 * names, property names or counts.
 */
package oracle.jrad.dtmds.jrad.resource;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to provide the pairs, and the superclass
 * does all the lookup. A key that is missing here is looked up in the parent bundle when one is
 * set. If no bundle in the chain has the key, getString throws MissingResourceException. The keys
 * must match, letter for letter, the keys that callers pass; the Japanese text itself can change
 * freely.
 */
public class OAResources_ja extends ListResourceBundle
{
  /**
   * The superclass calls this method the first time any key is looked up. It reads the rows into
   * its lookup and does not ask again for that bundle instance. Because of that caching, changes
   * made to the array after the first lookup are not seen. A null key or null value in a row makes
   * that loading step fail with a NullPointerException.
   */
  public Object[][] getContents()
  {
    // This hands back the shared static array itself, not a copy, so every instance of the bundle
    // reads the same table.
    return contents;
  }

  static final Object[][] contents =
  {
	{
		"SCOPE_CURR_PACKAGE",
		"現在のパッケージ[{0}]"
	},

	{
		"MISSING_PROMPT_VALUE",
		"\"{1}\"プロパティをコンポーネント\"{0}\"で設定して、Ganttリージョンで列が空にならないようにする必要があります。 "
	},

	{
		"QUERY_PANEL_WARNING",
		"\"{1}\"の下にある\"{0}\"では、その直下に\"{2}\"リージョンがあります。\"{2}\"リージョンを、\"{0}\"下の\"header\"リージョン内に移動する必要があります。"
	},

	{
		"ADVANCEDSEARCH_HEADER_TEXT",
		"拡張検索"
	},

	{
		"IGNORE_SCALE_VALUES",
		"\"{0}\"の\"{1}\"は無視されます。\"{2}\"がTRUEに設定されています。"
	},

	{
		"INVALID_GRAPH_PROP",
		"プロパティ\"{0}\"が選択したグラフ・タイプには適用できないため、コンポーネント\"{1}\"のプロパティ\"{0}\"はFALSEに設定する必要があります。"
	},

	{
		"INVALID_FLEXIBLELAYOUT_REFERENCE",
		"コンポーネント\"{0}\"の「フレキシブル・レイアウト参照」プロパティに入力された値は、存在しないflexibleLayoutコンポーネントを参照しています。このコンポーネントは、ページ/UIに表示されません。"
	},

	{
		"INVALID_ROWS_PROPERTY",
		"コンポーネント\"{1}\"の\"{0}\"プロパティの値は、advancedTableコンポーネントの\"{2}\"プロパティ以下にする必要があります。"
	},

	{
		"INVALID_MIN_CHILD_COUNT",
		"コンポーネント\"{0}\"には{1}以上の子コンポーネントが必要です。"
	},

	{
		"INVALID_WARNABOUTCHANGES_VALUE",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"は、コンポーネント\"{2}\"の\"{0}\"プロパティをTRUEに設定しないと有効になりません。 "
	},

	{
		"MISMATCH_SCALE_VALUES",
		"\"{1}\"を\"{0}\"の\"{2}\"以上にする必要があります。"
	},

	{
		"EMPTY_NAME",
		"\"{0}\"プロパティの値を空にはできません。"
	},

	{
		"WARNING_NO_COLUMN_HEADER",
		"コンポーネント\"{0}\"には子\"{1}\"がありません。このコンポーネントには、その下に子\"{1}\"が必要です。"
	},

	{
		"NO_CASE_CHILD",
		"スイッチャ・リージョン\"{1}\"の下にあるケース・コンポーネント\"{0}\"では、その下に1つ以上のリージョンまたはアイテムを持つ必要があります。"
	},

	{
		"WARNING_NO_COLUMN_HEADER_TEXT",
		"コンポーネント\"{1}\"の\"{0}\"プロパティを設定してください。"
	},

	{
		"INVALID_INCTX_BRANDING",
		"コンポーネント{0}に\"inContextBranding\"が定義されているため、\"productBranding\"という名前の付けられた子を定義する必要があります。"
	},

	{
		"IGNORE_DESTINATION",
		"\"{0}\"プロパティは、リンク・アイテム\"{1}\"で値が移入されますが、そのアイテムがsubTabBar内にあるため、無視されます。リンクの\"{0}\"プロパティは、OA拡張機能によって自動的に設定されます。"
	},

	{
		"WARNING_NO_INDEXED_CHILDREN",
		"コンポーネント\"{1}\"には、索引付き子がありません。このコンポーネントには、その下に1つ以上の索引付き子が必要です。"
	},

	{
		"MISSING_REQUIRED_CHILD",
		"コンポーネント\"{0}\"では、その下に1つ以上の\"{1}\"が必要です。"
	},

	{
		"STALE_DATA_ERROR",
		"同じビュー・インスタンスは、{0}リージョン\"{1}\"および\"{4}\"の\"{3}\"プロパティによってポイントされる{2}リージョンに使用できません。"
	},

	{
		"PBAND_INVALID_IMAGE_CHILD",
		"コンポーネント{0}に\"inContextBranding\"が定義されているため、\"productBranding\"という名前の付けられた子にのみ\"formattedText\"アイテム・スタイルを含めることができます。"
	},

	{
		"INVALID_MAX_COUNT",
		"コンポーネント\"{0}\"の子コンポーネント数が{1} {2}を超えることはできません。"
	},

	{
		"INVALID_RENDERED_EXPRESSION_VALUE",
		"コンポーネント\"{1}\"の\"{0}\"プロパティの値は、\"{2}\"、\"{3}\"または\n\"{4}\"という形式にする必要があります。"
	},

	{
		"DEPRECATED_PROP",
		"コンポーネント\"{0}\"では、\"{1}\"子と\"{2}\"プロパティの両方を設定できません。\"{2}\"プロパティは推奨されておらず、削除する必要があります。"
	},

	{
		"EMPTY_TEXT",
		"\"{0}\"プロパティがsubTabBar内のリンク・アイテム\"{1}\"で定義されていません。ユーザーは実行時にタブ間をナビゲートできなくなります。"
	},

	{
		"INVALID_EXPRESSION_VALUE",
		"コンポーネント\"{1}\"の\"{0}\"プロパティの値は、\"{2}\"または\"{3}\"という形式にする必要があります。"
	},

	{
		"WARNING_COMP_NOT_ALLOWED_REGIONMAP",
		"このパッケージ・ファイル\"{0}\"には、リージョン以外のコンポーネントが含まれています。アプリケーションのガイドラインでは、\nリージョン・マップ・ファイルにページ/アイテム/属性セット・コンポーネントを含めないことを推奨しています。これらの\nコンポーネントは手動で削除する必要があります。"
	},

	{
		"TEXT_VALUE_NOEFFECT",
		"\"{2}\"および\"{3}\"プロパティが\"{0}\"プロパティを上書きするため、コンポーネント\"{1}\"の\"{0}\"プロパティの値は無視されます。"
	},

	{
		"INVALID_QUERYCRITMAPS_PROP",
		"ID {0}のアイテムは、queryCriteriaMapの\"{1}\"プロパティにより問合せリージョン\"{2}\"内で使用されていますが、\"{2}\"に見つかりません。"
	},

	{
		"INVALID_ROWSCOLUMNS_PROPERTY",
		"\"{2}\"コンポーネントの\"{1}\"プロパティの値\"{0}\"が無効です。1以上で{3}より小さな値にする必要があります。"
	},

	{
		"NO_QUERY_CHILD",
		"問合せリージョン\"{0}\"には、スタイル表、advancedTable、hGridまたはganttの1つ以上の子を含める必要があります。  "
	},

	{
		"CBAND_INVALID_CHILD",
		"\"corporateBranding\"という名前の付けられた子をコンポーネント\"{0}\"に定義する必要があります。"
	},

	{
		"WARNING_NO_COLUMN_HEADER_CHILD",
		"コンポーネント\"{1}\"の子\"{0}\"には子\"{2}\"がありません。\"{0}\"には、その下に子\"{2}\"が必要です。"
	},

	{
		"WARNING_NO_DEVELOPERDOC_TEMPLATE",
		"警告: 「ドキュメント・コメント」のテンプレート・ファイル{0}が見つかりませんでした。コンポーネントは、空の「ドキュメント・コメント」で作成されます。"
	},

	{
		"INVALID_SECRET_DATATYPE_PROPS",
		"\"{1}\"の\"{0}\"プロパティは、\"{2}\"プロパティが\"{3}\"に設定されているため、TRUEに設定できません。"
	},

	{
		"ERROR_SUBTAB_UNEQUAL_NUMBER",
		"subTabLayoutリージョン\"{0}\"の下にある子の数は、SubTabsという名前の子のsubTabBarの子である\"{1}\"の下にある「リンク」スタイルの子の数と同じにする必要があります。"
	},

	{
		"MISSING_SECONDARY_AXIS",
		"コンポーネント\"{0}\"には、2つ以上のデータ列と、\"{1}\"プロパティがTRUEに設定された列が1つ以上必要です。"
	},

	{
		"INVALID_MAX_CHILD_COUNT",
		"コンポーネント\"{0}\"の子コンポーネント数が{1}を超えることはできません。"
	},

	{
		"WARNING_INVALID_CHILD_INSIDE_UICOMPONENT",
		"\"{0}\"コンポーネント\"{1}\"を\"{2}\"コンポーネント\"{3}\"内にできません。"
	},

	{
		"SET_CLIENTACTIONPROPS_ON_PARENT",
		"「クライアント・アクション」プロパティを\"{1}\"アイテム・スタイルの\"{0}\"コンポーネントで設定できません。これらのプロパティを親コンポーネント\"{2}\"に手動で設定し、\"{0}\"から削除してください。"
	},

	{
		"INVALID_ITEM_IN_LOVTABLE",
		"\"{2}\"は\"{1}\"の下にある\"{0}\"では許可されません。"
	},

	{
		"INVALID_EXT_LOV_CHILD",
		"{2}リージョン\"{3}\"は{4}リージョン\"{5}\"内にあるため、{0}コンポーネント\"{1}\"を含めることができません。"
	},

	{
		"WARNING_INVALID_CHILD_INSIDE",
		"\"{0}\"コンポーネント\"{1}\"を\"{2}\"内にできません。"
	},

	{
		"INVALID_RENDERED_PROPERTY",
		"{2}で使用されている{1}内の1つ以上の問合せ可能アイテムで、\"{0}\"プロパティをTRUEに設定する必要があります。コンポーネント{3}内にあるアイテムの\"{0}\"プロパティを設定してください。  "
	},

	{
		"SET_INSTRUCTION_TEXT",
		"タイプfireActionのクライアント・アクションがアイテム\"{0}\"で定義されています。この上に、\"{0}\"が選択またはアクティブにされたときに発生する事象を記述する指示文が表示されるアイテムを作成する必要があります。"
	},

	{
		"INVALID_TABULAR_REG_CUSTOMIZABLE_VALUE",
		"\"{0}\"プロパティは\"{1}\"でTRUEに設定しないでください。このプロパティをTRUEに設定できるのは、スタンドアロン状態または問合せリージョン下のtable/hGrid/advancedTable/ganttコンポーネント上のみです。   "
	},

	{
		"INVALID_POST_DEFAULT",
		"リージョン\"{0}\"には、\"{1}\"プロパティにpageLayoutリージョン\"{2}\"と同じ値を使用する必要があります。"
	},

	{
		"INVAID_QUERYABLE_LOVITEM",
		"{2}で使用されている{1}内にあるformValueアイテム以外の1つ以上の表示UIアイテムで、\"{0}\"プロパティをTRUEに設定する必要があります。コンポーネント{3}内にあるアイテムの\"{0}\"プロパティを設定してください。 "
	},

	{
		"INVALID_LINK_INDEXEDCHILDREN",
		"\"{2}\"の下にあるスタイル\"{1}\"の索引付き子\"{0}\"は、HTMLリンクとしてでなく、プレーン・テキストとしてレンダリングされます。"
	},

	{
		"SIMPLESEARCH_HEADER_TEXT",
		"標準検索"
	},

	{
		"PBAND_INVALID_TEXT_CHILD",
		"コンポーネント{0}に\"inContextBranding\"が定義されていないため、\"productBranding\"という名前の付けられた子のみに\"image\"アイテム・スタイルを含めることができます。"
	},

	{
		"INVALID_UNVALIDATED_VALUE",
		"プロパティ\"{0}\"は、\"{1}\"がコンポーネント\"{2}\"に対してTRUEに設定されている場合にのみTRUEに設定できます。"
	},

	{
		"REQUIRED_WHEN_PROP_SET",
		"\"{1}\"プロパティがコンポーネント\"{3}\"の\"{2}\"に設定されているため、\"{0}\"プロパティは必須です。コンポーネント\"{3}\"の\"{0}\"プロパティを設定してください。"
	},

	{
		"INVALID_FUNCTION_VALUE",
		"プロパティ\"{4}\"が\"{5}\"に設定されているため、コンポーネント\"{1}\"のプロパティ\"{0}\"をフォーム\"{2}\"の式にするか、プロパティ\"{3}\"を設定する必要があります。"
	},

	{
		"INVALID_GRAPHDATA_PROP",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"が有効なのは、プロパティ\"{2}\"が\"data\"に設定され、プロパティ\"{3}\"がTRUEに設定されている場合のみです。 "
	},

	{
		"INVALID_SEARCH_INPUT",
		"検索リージョン\"{0}\"の検索に必須の検索基準はありませんが、無チェック問合せは許可されません。基礎となる問合せが機能していることを確認するか、1つ以上の検索基準アイテムを\"{1}\"として指定するか、または\"{2}\"プロパティがYesと設定されていることを確認してください。"
	},

	{
		"INVALID_CRITERIAROW_CHILD",
		"コンポーネント\"{0}\"は、\"{2}\"子を持つ場合にのみ\"{1}\"子を持つことができます。"
	},

	{
		"INVALID_ADDFORM_VALUE",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"は、プロパティ\"{2}\"がコンポーネント\"{3}\"に対してTrueに設定されているため、、TRUEに設定する必要があります。"
	},

	{
		"INVALID_RENDERED_VALUE",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"は、プロパティ\"{3}\"が\"{4}\"に設定されているため、フォーム\"{2}\"の式にする必要があります。"
	},

	{
		"OR",
		"または"
	},

	{
		"INVALID_LINK_PROPS",
		"リンク・コンポーネント\"{0}\"が索引付き子を持つため、\"{1}\"、\"{2}\"、\"{3}\"プロパティのみが設定されている必要があります。   "
	},

	{
		"INVALID_RTE_COMPONENT",
		"{1}アイテム・スタイルのコンポーネント\"{0}\"は推奨されていません。かわりに、messageRichTextEditorアイテム・スタイルを使用してください。"
	},

	{
		"INVALID_GRAPHDATA_COUNT",
		"グラフ・コンポーネント\"{0}\"では、スタイルが\"{1}\"に設定されているため、4つの子graphDataを設定する必要があります。\"{3}\"プロパティの値として、3つの子に対して\"{2}\"を、1つの子に対して\"{4}\"を入力する必要があります。"
	},

	{
		"INVALID_MIN_COUNT",
		"コンポーネント\"{0}\"には{1} {2}以上の子コンポーネントが必要です。"
	},

	{
		"INVALID_STANDALONE_VALUE",
		"プロパティ\"{2}\"が\"{3}\"に設定されているため、コンポーネント\"{1}\"のプロパティ\"{0}\"を設定する必要があります。  "
	},

	{
		"INVALID_AUTOFOOTER_VALUE",
		"コンポーネント\"{0}\"に定義された著作権/プライバシ・コンポーネントは、その\"{1}\"プロパティがFALSEに設定されていないと、実行時にレンダリングされません。"
	},

	{
		"WARNING_NO_TABLE_CHILDREN",
		"listOfValuesコンポーネント\"{0}\"では、その下に{1}子が必要です。"
	},

	{
		"WARNING_UNUSED_NODEDEF_ATTRS",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"は有効になりません。ツリーがhGridまたはganttの子である場合にのみ有効です。"
	},

	{
		"INVALID_CHILD",
		"{2}スタイルの\"{1}\"は\"{3}\"内にあるため、コンポーネント\"{0}\"に含めることができません。"
	},

	{
		"INVALID_SECRET_VIEWATTR_PROPS",
		"\"{1}\"の\"{0}\"プロパティは、\"{2}\"プロパティが設定されているため、TRUEに設定できません。"
	},

	{
		"WARNING_COMP_NOT_ALLOWED_NONREGIONMAP",
		"このパッケージ・ファイル\"{0}\"には、属性セット以外のコンポーネントが含まれています。アプリケーションのガイドラインでは、\nパッケージ・ファイルにページ/リージョン/アイテム・コンポーネントを含めないことを推奨しています。これらの\nコンポーネントは手動で削除する必要があります。"
	},

	{
		"INVALID_FLEXIBLELAYOUT_LEAF_NODE",
		"コンポーネント\"{0}\"の「行*列」プロパティの導出値は1です。この値は、コンポーネントがリーフ・ノードであるため、子のflexibleLayoutを含めることはできないことを示します。コンポーネント\"{0}\"下のリージョンは表示されません。このコンポーネント下に子のflexibleLayoutsを作成するには、行または列プロパティを1より大きな値に変更してください。"
	},

	{
		"INVALID_SCOPE_REF",
		"コンポーネント\"{2}\"のプロパティ\"{1}\"の値\"{0}\"が無効です。コンポーネント\"{0}\"はスコープ制限に違反しているため、\"{2}\"から参照できません。"
	},

	{
		"INVALID_CLIENTACTION_PROPS",
		"「クライアント・アクション」プロパティを\"{1}\"アイテム・スタイルの\"{0}\"コンポーネントで設定できません。これらのプロパティを\"{0}\"から手動で削除してください。"
	},

	{
		"SET_ACTIONTYPE_PROPS",
		"リンク・コンポーネントが索引付き子を持つため、コンポーネント\"{1}\"のプロパティ\"{0}\"を設定する必要があります。"
	},

	{
		"EMPTY_DESTINATION",
		"\"{1}\"の\"{0}\"プロパティが空です。\"{0}\"プロパティを使用しない場合は、staticStyledTextアイテムをリンク・アイテムの下に作成してください。"
	},

	{
		"INVALID_GRAPHTYPE",
		"コンポーネント\"{1}\"のプロパティ\"{0}\"は無視されます。コンポーネントのグラフ・タイプが、「相対線グラフ」、「スタック線グラフ」または「線グラフ(%)」のいずれかに設定されていないためです。"
	},

	{
		"INVALID_FORMVALUE_LOVMAP_RESULTTO",
		"{2}の下にある1つ以上の\"lovMap\"で\"{0}\"プロパティを\"{1}\"に設定する必要があります。"
	},

	{
		"INVALID_PROMPT",
		"コンポーネント\"{2}\"では、\"{1}\"プロパティがTrueに設定されているため、\"{0}\"プロパティは必須です。コンポーネント{2}の\"{0}\"プロパティを設定してください。"
	},

	{
		"INVALID_NUMBER_OF_FLEXIBLELAYOUT_CHILDREN",
		"「行 * 列」プロパティから導出された値が、コンポーネント\"{0}\"のflexibleLayout子の数と一致しません。必要に応じて行または列プロパティの値を変更し、索引付き子flexibleLayoutの正しい数値を生成してください。"
	},

	{
		"SCOPE_PUBLIC_PACKAGE",
		"パブリック"
	},

  };
}
