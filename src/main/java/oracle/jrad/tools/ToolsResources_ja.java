/*
 * Supplies the Japanese message texts for the tools package as a ListResourceBundle, so the
 * migration, translation-mapping, document-checker, doc-generation and delete utilities can print
 * localized errors, warnings, progress lines and usage help. A single static table pairs each
 * message key with its text, and getContents hands that table to the ListResourceBundle machinery,
 * which builds its key-to-text lookup from it on first use. Callers reach the texts through
 * ResourceBundle.getBundle with a Japanese locale. Lookups of keys absent here continue in any
 * parent bundle that ResourceBundle links for a less specific locale. Many texts hold numbered
 * placeholders that callers fill in; this class does no formatting itself.
 */
package oracle.jrad.tools;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the locale suffix "_ja" to the base
 * bundle name and creating it by reflection. The class therefore has to stay public, keep its
 * exact name and package, and keep the implicit public no-argument constructor. Renaming it or
 * adding a constructor that takes arguments would stop the Japanese texts from loading, and
 * lookups would fall back to other bundles. It adds no behavior beyond supplying contents, so
 * every lookup, caching and parent-chain rule comes from ListResourceBundle.
 */
public class ToolsResources_ja extends ListResourceBundle
{
	/**
	 * Each row is a two-element array holding the key string and then its text. ListResourceBundle
	 * copies the rows into a map, so a repeated key keeps only its later row, and a null key or
	 * null text throws a NullPointerException when the lookup is built. Placeholders may appear in
	 * any order and skip indexes. ERROR_NO_ITEM_ID uses {0} and {2} before {1}, and
	 * WARNING_PROPERTY_OVERWRITE takes the element as {0}, the property as {1} and the old value
	 * as {2}. For example, formatting INTERNAL_ERROR with arguments "a" and "b" through
	 * MessageFormat yields "内部エラー: a b".
	 */
	private static final Object[][] translatableStrings = {
/* **********************************************************************
 *
 * Internal error/uncategorized
 *
 ***********************************************************************/
	{"INVALID_SYNTAX","無効な構文"},
	{"ERROR","エラー:"},
	{"INTERNAL_ERROR","内部エラー: {0} {1}"},
	{"MIGRATION_NODEL_TEMPDIR","一時ディレクトリ{0}を削除できませんでした"},

/* **********************************************************************
 *
 * AKtoXML migration tool
 *
 ***********************************************************************/

// Migration errors/warnings
	{"ERROR_NESTED_REGION"," {0}: ネストされたリージョン・アイテムを移行できませんでした({1}: ネストされたリージョンは移行されませんでした)。"},
	{"ERROR_SHUTTLE_CHILD_REGION"," {0}: DEFAULT_LIST_BEANフッターを移行できませんでした({1}: ネストされたリージョンは移行されませんでした)。"},
	{"ERROR_TREE_CHILD_REGION_ITEM"," {0}: TREE_CHILD_BEANリージョン・アイテムを移行できませんでした(リージョン{1}を移行できませんでした)。"},
	{"ERROR_DEFAULT_TREE_BEAN_ITEM"," {0}: DEFAULT_TREE_BEANリージョン・アイテムを移行できませんでした(リージョン{1}を移行できませんでした)。"},
	{"ERROR_NESTED_REGION_BLANK"," {0}: ネストされたリージョン・アイテムを移行できませんでした(ネストされたリージョン・コード/ネストされたアプリケーションIDが空白でした)。"},
	{"ERROR_SHUTTLE_CHILD_REGION_BLANK"," {0}: DEFAULT_LIST_BEANフッターを移行できませんでした(ネストされたリージョン・コード/ネストされたアプリケーションIDが空白でした)。"},
	{"ERROR_TREE_CHILD_REGION_ITEM_BLANK"," {0}: TREE_CHILD_BEANリージョン・アイテムを移行できませんでした(ネストされたリージョン・コード/ネストされたアプリケーションIDが空白でした)。"},
	{"ERROR_DEFAULT_TREE_BEAN_ITEM_BLANK"," {0}: DEFAULT_TREE_BEANリージョン・アイテムを移行できませんでした(ネストされたリージョン・コード/ネストされたアプリケーションIDが空白でした)。"},
	{"ERROR_LOV_REGION_ITEM_NOT_MIGRATED"," {0}: リージョン・アイテムLOVを移行できませんでした(LOVリージョン{1}を移行できませんでした)。"},
	{"ERROR_REGION_NOT_MIGRATED_STYLE"," {0}: リージョンを移行できませんでした(マッピング・ファイルにリージョン・スタイル{1}が見つかりませんでした)。"},
	{"ERROR_ITEM_NOT_MIGRATED_STYLE"," {0}: アイテムを移行できませんでした(マッピング・ファイルにアイテム・スタイル{1}が見つかりませんでした)。"},
	{"ERROR_INLINE_MIGRATION"," {0}: リージョンを移行できませんでした(インライン・リージョンはコマンドラインからは移行できません)。"},
	{"ERROR_DUPLICATE_REGION"," {0}: リージョンを移行できませんでした。重複するリージョン{1}がすでに存在します。"},
	{"ERROR_INVALID_REGIONCODE"," {0}: リージョンを移行できませんでした。(リージョン・コードが予約語か、またはリージョン・コードに特殊文字が使用されています)。"},
	{"ERROR_INVALID_ITEMNAME"," {0}: アイテムを移行できませんでした。(アイテム名が予約語か、またはアイテム名に特殊文字が使用されています)。"},
	{"ERROR_NO_AK_CONNECTION"," AKデータベースへの接続がありません。カスタマイズの翻訳は移行できません。"},
	{"ERROR_CANT_GET_FULL_DOC_NAME"," 完全修飾ドキュメント名を判別できませんでした"},
	{"ERROR_INCOMPATIBLE_MIG_MAP"," 互換性のないバージョンの移行マップが検出されました。解決方法については、リリース・ノートを参照してください。"},
	{"ERROR_ATTR_SET_NOT_USED_INQ_REGION"," {0}: 属性セット{1}は、問合せリージョンのアイテムには使用されません(属性セットは別のアプリケーションに属しています)。"},
	{"NO_MAPPING_SRCFILES_FOUND","migrationdirが無効です。必要なファイル(regionMap.xml、attributeSets.xmlおよびmigrationMap.xml)が見つかりません。"},
	{"ERROR_INVALID_MIG_ROOT_PKG","ルート・パッケージは、\"/\"または\"/oracle/apps\"のいずれかにする必要があります"},



//Warnings
	{"WARNING_PAGETITLE_REGION"," {0}: 非ページ・レイアウト・リージョン内のスタイルPAGE_TITLEのアイテムは無視されました。"},
	{"WARNING_INVALID_TREE_PARENT"," {0}: ツリーは、アイテム・スタイルTREE_CHILD_BEANで開始しないでください。"},
	{"WARNING_QUERY_MODE"," {0}: RESULTS_BASED_SEARCHおよびAUTO_CUSTOMIZATION_CRITERIAの両方がYに設定されました。"},
	{"WARNING_MM_FILE_NOT_FOUND"," ファイル{0}が見つかりませんでした。XSDからのデフォルト値は使用されません。"},
	{"WARNING_PROPERTY_OVERWRITE"," {0}: この要素のプロパティ\"{1}\"は上書きされました。古い値は\"{2}\"でした。"},
	{"WARNING_NULL_IMAGE_FILE_NAME"," {0}: このリージョンのプロパティ\"IMAGE_FILE_NAME\"がNULLでした。"},
	{"WARNING_NULL_ITEM_NAME"," {0}: 新しいアイテム名\"{1}\"が、このリージョンにNULLの名前が指定されているアイテムに対して生成されました。"},
	{"WARNING_SHARED_PAGE_LAYOUT"," {0}: ネストされたリージョン・アイテムは、スタイルPAGE_LAYOUTのリージョン{1}をポイントします。"},
	{"WARNING_INVALID_LOV_REGION_ITEM"," {0}: リージョン・アイテムがLOVアイテムとして処理されませんでした(アイテム・スタイル{1}はLOVアイテムには使用できません)。"},
	{"WARNING_INVALID_LOV_REGION"," {0}: リージョン・アイテムがLOVアイテムとして処理されませんでした(リージョン{1}に対するLOVマッピングが見つかりませんでした)。"},
	{"WARNING_INVALID_COPYRIGHT_STYLE"," {0}: リージョン・アイテムが{1}に移行されました(アイテム・スタイル{2}は著作権リージョン・アイテムには使用できません)。"},
	{"WARNING_INVALID_CRITERIA_STYLE"," {0}: アイテム・スタイル{1}は、拡張検索の基準行での使用は許可されません。"},
	{"WARNING_INLINE_REGION_DIFF_APP"," {0}: インライン・リージョンが共有リージョンとして処理されました(リージョン・アイテムはアプリケーション{1}に属しています)."},
	{"WARNING_ATTRIBUTE_NOT_MIGRATED"," {0}: 属性を移行できませんでした(アイテム・スタイル{1}がマッピング・ファイルで見つかりませんでした)。"},
	{"WARNING_INVALID_ATTRIBUTECODE"," {0}: 属性を移行できませんでした(属性コードが予約語か、または属性コードに特殊文字が使用されています)。"},

	{"WARNING_DUPLICATE_ATTR"," {0}: 属性を移行できませんでした(重複する属性{1}がすでに存在します)。"},
	{"WARNING_TREATED_AS_LOV_REGION"," {0}: スタイル{1}のリージョンがLOVリージョンとして処理されました(このリージョンに対するLOVマッピングが存在します)。"},
	{"WARNING_MULTIPLE_PAGETITLE"," {0}: ページ・タイトル\"{1}\"の古い値が上書きされました(複数のPAGE_TITLEアイテムがリージョンに存在します)。"},

	{"MIGRATION_TOOL_USAGE","AKからMDSへの移行ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\nmigrate ApplicationShortName RegionCode\n             [username=\"ユーザー名\"]\n             [password=\"パスワード\"]\n             [sid=\"データベースSID\"]\n             [host=\"ホスト名\"]\n             [port=\"ポート\"]\n             [outputdir=\"出力ディレクトリ\"]\n             [mmdirectory=\"メタメタ・ファイルのあるディレクトリ\"]\n             [migrateattributes=none|shared|all]\n\n注意: RegionCodeには\"%\"を含めることができます"},
	{"USE_MIGRATEATTRS","'migrateattributes'パラメータをかわりに使用します"},
	{"MIGRATION_FAILED","移行に失敗しました。"},
	{"MIGRATING_REGION","リージョン: {0} アプリケーション: {1}を移行中"},
	{"MIGRATION_SUCCESSFUL","移行は正常に完了しました"},
	{"MIGRATION_COMPLETE_CHECK_ERRORFILE","移行は完了しました。ログ・ファイル{0}をチェックしてください。"},

	{"ERROR_ITEM_MAP_ENTRY_NOT_FOUND","{0}: リージョン・アイテムがベース・メタデータに存在しません。{1}のカスタマイズは移行されません"},
	{"ERROR_REF_DOC_NOT_FOUND","{0}: ドキュメントが見つかりません。カスタマイズは移行されませんでした。"},
	{"ERROR_REGION_MAP_ENTRY_NOT_FOUND","{0}: リージョンがベース・メタデータに見つかりません。{1}のカスタマイズは移行されません。"},
	{"ERROR_NO_ITEM_ID","{0}: スタイル{2}のアイテムはリージョン・プロパティに対応しています。{1}のカスタマイズは移行されませんでした。"},
	{"ERROR_DISP_SEQ_NOT_MIGRATED_CANT_FIND_GROUP","{0}: DISPLAY_SEQUENCEのカスタマイズは、アイテムのグループを判別できなかったため移行されませんでした。"},
	{"WARN_PROP_CAN_NOT_CUSTOMIZE","{0}: {1}をMDSでカスタマイズできません。カスタマイズは移行されませんでした。"},
	{"WARN_PROP_DEP_NOT_CUSTOMIZED","{0}: {1}のカスタマイズは、{2}がカスタマイズされていないため移行されませんでした。"},
	{"WARN_SIMP_PROP_CUST_NOT_MIGRATED","{0}: {1}のカスタマイズは、MDSの\"{2}\"に適用されないため移行されませんでした"},
	{"WARN_PROP_CUST_NOT_MIGRATED","{0}: {1}のカスタマイズは移行されませんでした"},
	{"WARN_NO_STYLE_CUST_NOT_MIGRATED","{0}: {1}のカスタマイズは、スタイル\"{2}\"がMDSで適用されないため移行されませんでした"},
	{"WARN_FOOTER_CUST_IGNORED","{0}: ネストされたリージョン・アイテムはFOOTERリージョンをポイントします。{1}のカスタマイズは移行されません。"},
	{"WARN_INVALID_DISP_SEQ","{0}: DISPLAY_SEQUENCEのカスタマイズは、{1}が数字でないため移行されませんでした。"},
	{"WARN_DISP_SEQ_NOT_MIGRATED","{0}: DISPLAY_SEQUENCEのカスタマイズは、リージョンがスタイル{1}でないため移行されませんでした。"},
	{"WARN_INVALID_CUSTLEVEL_VAL","{0}: {2}にNULL値を持つ\"{1}\"レベルのカスタマイズは移行されませんでした。"},
	{"WARN_DUPLICATE_CUST_VAL_IGNORED","{0}: \"{1}\"レイヤーの重複カスタマイズ(CUSTOMIZATION_CODE {2})は移行されませんでした。"},
	{"WARNING_DUPLICATE_CUST_TRANS","{0}: カスタマイズ{1}、プロパティ{2}の重複カスタマイズ翻訳は移行されませんでした。"},
	{"WARN_ENTITY_MAP_NOT_FOUND","{0}: entityId \"{1}\"のentityMapは見つからないか、\"id\"属性がありません。顧客が作成したAK_CATEGORY_USAGESレコードは移行されませんでした。"},
	{"WARNING_CUST_DOC_NOT_IMPORTED","{0}: ドキュメントはすでにMDSリポジトリに存在します。移行されたカスタマイズ・ドキュメントはインポートされませんでした。"},
	{"WARN_INVALID_CATGNAME","{0}: カテゴリ名\"{1}\"が予約語か、特殊文字が使用されています。顧客が作成したAK_CATEGORY_USAGESレコードは移行されませんでした。"},
	{"WARN_CUST_ITEMNAME_MODIFIED","{0}: アイテム名は特殊文字を含むため、\"{1}\"に変更されました。このアイテムへの参照を更新してください。"},
	{"WARNING_CUST_TRANS_NOT_IMPORTED","{0}: 翻訳が\"{1}\"言語のMDSリポジトリにすでに存在します。移行されたカスタマイズ翻訳はインポートされませんでした。"},
	{"CUST_MIGRATION_TOOL_USAGE","AKからMDSへのカスタマイズ移行ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\nmigratecust ApplicationShortName RegionCode\n             -username \"ユーザー名\"\n             -password \"パスワード\"\n             -dbconnection \"データベース接続\"\n             [-rootpackage \"migrationdirに対応するパッケージ名\"]\n             [-customer_cust]\n             [-jrad_username \"MDSリポジトリのユーザー名\"]*\n             [-jrad_password \"MDSリポジトリのパスワード\"]*\n             [-jrad_dbconnection \"MDSリポジトリのデータベース接続\"]*\n             [-jrad_userid \"MDSリポジトリのユーザーID\"]*\n             [-overwrite]*\n             [-migrationdir \"ベース移行出力ディレクトリ\"]**\n             [-jdev_home_dir \"JDEVホーム・ディレクトリ\"]***"},
	{"CUST_MIGRATION_TOOL_USAGE_NOTES","注意:\n\nRegionCodeには\"%\"を含めることができます\n\n  * 顧客カスタマイズ移行(customer_cust)にのみ有効です\n\n ** カスタマイズ移行出力ファイルもこのディレクトリ下に作成されます\n\n*** -customer_custが使用されない場合にのみ必要です"},
	{"CUST_MIGRATION_TOOL_EXAMPLE","例: {0}"},
	{"CUST_MIG_DONE_MSG","カスタマイズ移行は正常に完了しました。"},
	{"CUST_MIG_DONE_WITH_ERRORS","カスタマイズ移行は、エラーありで完了しました。ログファイル{0}をチェックしてください。"},
	{"CUST_MIGRATION_FAILED","カスタマイズの移行に失敗しました。"},
	{"CUST_MIG_PROGRESS_MSG","{0}のカスタマイズを移行中です"},
	{"NO_CUSTOMIZATIONS_FOUND","カスタマイズがアプリケーション: {0} リージョン: {1}に見つかりませんでした"},
	{"MASS_CUST_MIG_UTIL_USAGE","すべての移行アプリケーション用のAKからMDSへカスタマイズを移行するためのユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\njava oracle.jrad.migration.cust.MigratedAppCustMigUtility -username \"ユーザー名\"\n             -password \"パスワード\"\n             -dbconnection \"データベース接続\"\n             [-rootpackage \"migrationDirに対応するパッケージ\"]\n             [-customer_cust]\n             [-jrad_username \"MDSリポジトリのユーザー名\"]*\n             [-jrad_password \"MDSリポジトリのパスワード\"]*\n             [-jrad_dbconnection \"MDSリポジトリのデータベース接続\"]*\n             [-jrad_userid \"MDSリポジトリ・ユーザーID\"]*\n             [-overwrite]*\n             [-migrationdir \"ベース移行出力ディレクトリ\"]**\n             [-jdev_home_dir \"JDEVホーム・ディレクトリ\"]***"},
	{"MASS_CUST_MIG_UTIL_USAGE_NOTES","注意:\n\n* 顧客カスタマイズ移行(customer_cust)にのみ有効です\n\n**カスタマイズ移行出力ファイルもこのディレクトリ下に作成されます\n\n*** -customer_custが使用されない場合にのみ必要です"},
	{"MASS_CUST_MIG_UTIL_APPNAME_NOTE","\n-migrationDirおよび-rootPackageには、$AppShortNameを実際のアプリケーション短縮名のかわりに含める必要があります"},
	{"MASS_CUST_MIG_UTIL_PROGRESS","アプリケーション: {0}のカスタマイズを移行中です"},
	{"MASS_CUST_MIG_UTIL_FAIL","アプリケーション: {0}のカスタマイズを移行中にエラーが発生しました"},
	{"MASS_CUST_MIG_UTIL_DONE","すべてのアプリケーションのカスタマイズ移行が完了しました。"},
	{"MASS_CUST_MIG_UTIL_SYNTAX_ERROR","無効な構文です。"},

/* **********************************************************************
 *
 * AKtoXML translation migration generation tool
 *
 *********************************************************************** */

	{"TRANS_MIG_NESTED_REGION_NOTFOUND","エラー: {0} - ネストされたリージョンが見つかりません。ネストされたリージョン・アイテムは無視されました。考えられる原因 - 異なるAKデータベースがmigrateおよびmigratetransに使用されました。"},
	{"TRANS_MIG_CUST_NOTFOUND","エラー: {0} - AKカスタマイズ・メタデータが見つかりません。考えられる原因 - 異なるAKデータベースがmigrateおよびmigratetransに使用されました"},
	{"TRANS_MIG_VERSION_MSG","SEEDデータからMDSキーへのマッピングがOA拡張機能バージョン{0}によって生成されました"},
	{"TRANS_MIG_ITEMS_HEAD","リージョン・アイテム・マッピング"},
	{"TRANS_MIG_REGIONS_HEAD","リージョン・マッピング"},
	{"TRANS_MIG_ATTRS_HEAD","属性マッピング"},
	{"TRANS_MIG_CUST_VIEWS_HEAD","カスタマイズ・ビュー・マッピング"},
	{"TRANS_MIG_CUST_ITEMS_HEAD","カスタマイズ・リージョン・アイテム・マッピング"},
	{"TRANS_MIG_CUST_INS_ITEMS_HEAD","カスタマイズで、リージョン・アイテム・マッピングを挿入しました"},
	{"PROGRESS_BEGIN","翻訳マッピング・ファイルを生成中..."},
	{"PROGRESS_BEGIN_APP","アプリケーション{0}の翻訳マッピングを生成中です。"},
	{"PROGRESS_COMPLETED","Hyperhubマッピング・ファイルは{0}にあります。\n翻訳マッピング・ファイル生成は完了しました。"},
	{"PROGRESS_ATTR_MAPPINGS","属性..."},
	{"PROGRESS_REGION_MAPPINGS","リージョン..."},
	{"PROGRESS_ITEM_MAPPINGS","リージョン・アイテム..."},
	{"PROGRESS_CUST_VIEW_MAPPINGS","カスタマイズ・ビュー..."},
	{"PROGRESS_CUST_ITEM_MAPPINGS","アイテムのカスタマイズ..."},
	{"PROGRESS_CUST_INS_ITEM_MAPPINGS","カスタマイズでアイテムを挿入..."},
	{"TRANS_MIG_FAILED_MSG","翻訳の移行に失敗しました。"},
	{"TRANS_MIG_COMPLETED_WITH_ERRORS","翻訳マッピング・ファイルの生成は完了しましたが、エラーがあります。"},
	{"WARNING_NO_REGIONINFO","警告: {0}.{1}: regionMapにリージョンが見つかりませんでした。マッピングは生成されませんでした。"},
	{"ERROR_LOADING_MAPPING_FILE","{0}: マッピング・ファイルのロード中にエラーが発生しました"},
	{"ERROR_MAPPING_FILES_INVALID","翻訳マッピング・ファイルに無効なエントリが含まれています"},
	{"ERROR_DUPLICATE_MAPPING","マッピング・エントリが重複しています"},
	{"ERROR_MANY_TO_ONE_MAPPING","多対1マッピング、SeedDataからMDSへ"},
	{"ERROR_INVALID_SEEDDATA_ID","無効なSeedData IDです"},
	{"ERROR_INVALID_JRAD_ID","無効なMDS IDです"},

	{"TRANS_MIGRATION_TOOL_USAGE","AKからMDSへの翻訳マッピング生成ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\nmigratetrans ApplicationShortName\n             -username \"ユーザー名\"\n             -password \"パスワード\"\n             -dbconnection \"TNSフォーマットのANY AKデータベース用のデータベース接続*\"\n             [-migrationdir \"ベース移行ファイルを使用できるディレクトリ\"]\n             [-outputdir \"翻訳マッピング・ファイルの出力ディレクトリ\"]\n             [-rootpackage \"rootPackage\"]"},
	{"TRANS_MIGRATION_EXAMPLE","例: {0}"},
	{"TRANS_MIGRATION_NOTE","注意:\n* 任意のAKデータベース接続(seed115など)を指定できます。\n データベースは、アプリケーションIDとアプリケーション短縮名のマッピングのみに使用されます。"},
	{"VERIFYING_MAPPING_FILE","マッピング・ファイル{0}を検証中です"},
	{"PRETRANS_UPDATE_USAGE","翻訳前移行ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\npremigtrans ApplicationShortName migrationMapFilePath\n             -username \"AKデータベースのユーザー名\"\n             -password \"AKデータベースのパスワード\"\n             -dbconnection \"TNSフォーマットでのAKデータベース用データベース接続\"\n"},
	{"PRETRANS_DONE","翻訳前移行ユーティリティ処理が完了しました"},
	{"PRETRANS_CUST_NOT_FOUND","{0}のカスタマイズ詳細が見つかりませんでした"},
	{"PRETRANS_ATTR_EXISTS","警告: {0}はすでに{1}に存在します。migrationMapエントリは更新しません。"},
	{"PRETRANS_PGTITLE_ITEM_EXISTS","警告: ページ・タイトル・アイテム{0}はすでに存在します。migrationMapは更新しません"},
	{"PRETRANS_PROGRESS_ITEMS","リージョン・アイテム・エントリを更新中です..."},
	{"PRETRANS_PROGRESS_VIEWS","カスタマイズ・ビュー・エントリを更新中です..."},
	{"PRETRANS_PROGRESS_CUSTITEMS","カスタマイズ・アイテム・セクションを更新中です..."},
	{"PRETRANS_PROGRESS_INSITEMS","カスタマイズはアイテムを挿入セクションを更新中..."},
	{"ID_CHANGED","{0}: {1}は\"{2}\"に変更されました。"},
	{"FILENAME_CHANGED","{0}: ファイル名は\"{1}\"に変更されました。"},
	{"SEARCH_MAPPINGS_NOT_CREATED","入力ファイルが見つかりませんでした: {0}。{1}を作成できませんでした。"},
	{"SEARCH_MAPPINGS_INCORRECT","入力ファイルが見つかりませんでした: {0}。検索マッピングのいくつかがありません。"},
	{"MOVE_TO_REGIONS_DIRECTORY","このLOVリージョンは、regionsディレクトリに移動する必要があります。"},

	{"DEVDOC_GENERATOR_TOOL_USAGE","OA開発者ドキュメント生成ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法: \ndevdocgen -rootDir \"XMLファイルを含むルート・ディレクトリ\"\n          -outputDir \"出力内容が保管されるディレクトリ\"\n          -mmdDir \"MMDファイルを含むディレクトリ\"\n         [-scope \"処理するドキュメントの範囲\"]*\n         [-rootPackage \"ルート・パッケージ\"]\n\n\n*注意: デフォルトでは、すべてのドキュメントが処理されます。値を\"Public\"にすると、パブリック・ドキュメントのみが処理されます。\n\n\n例: devdocgen -rootDir d:\\deliver\\jdev\\oamdsxml\\fwk -outputDir d:\\devdoc_output -mmdDir d:\\deliver\\jdev\\lib\\ext\\jrad\\config\\mmd"},
	{"DEVDOC_GENERATOR_SUCCESS","開発者ドキュメント生成は正常に完了しました。"},
	{"DEVDOC_GENERATOR_FAILURE","開発者ドキュメント生成は失敗しました。"},
	{"DOC_CHECKER_TOOL_USAGE","OAドキュメント・チェッカー・ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法: \ndocChecker -rootDir \"XMLファイルを含むルート・ディレクトリ\"\n           -mmdDir \"MMDファイルを含むディレクトリ\"\n          [-includeSubpackages]"},
	{"DOC_CHECKER_COMPLETED_NO_ERRORS","OAドキュメント・チェッカーはどのドキュメントにもエラーを見つけませんでした。"},
	{"DOC_CHECKER_COMPLETED_SOME_ERRORS","OAドキュメント・チェッカーは一部のドキュメントにエラーを見つけました。"},
	{"DOC_CHECKER_FAILURE","OAドキュメント・チェッカーは失敗しました。"},
	{"DELETE_USAGE","JRADドキュメント削除用JRADリポジトリ削除ユーティリティ\nCopyright(c) Sample Vendor 2005. All rights reserved.\n\n使用方法:\ndelete base_document_name\n       -base (ベース・ドキュメントを削除)\n       -allcusts (すべてのカスタマイズを削除)\n       -function \"ファンクション名\"\n       -verticalization \"垂直化ID\"\n       -localization \"ローカリゼーション・コード\"\n       -site \"サイトID\"\n       -org \"組織ID\"\n       -responsibility \"職責ID\"\n       -user \"ユーザーID\"\n       -portlet \"参照パス\"\n       -username \"ユーザー名\"\n       -password \"パスワード\"\n       -sid \"データベースSID\"\n       -host \"ホスト名\"]\n       -port \"ポート\" \n\n例1: すべてのカスタマイズを含むページ、/oracle/apps/ak/pages/TestPageを削除します。\ndelete /oracle/apps/ak/pages/TestPage -base -allcusts -username apps -password apps -sid dev115 -host dbhost.example -port 1521\n\n例2: ページ/oracle/apps/ak/pages/TestPageの、site=0およびuser=100のカスタマイズすべてを削除します。\ndelete /oracle/apps/ak/pages/TestPage -site 0 -user 100 -username apps -password apps -sid dev115 -host dbhost.example -port 1521\n\n注意1: ドキュメントがパッケージ・ファイルの場合、すべての子ドキュメントも削除されます。\n\n注意2: 開発者がシードしたユーザー・カスタマイズを削除するには、user=seeded_developerを使用します。ユーザーがシードしたユーザー・カスタマイズを削除するには、user=seeded_customerを使用します。"}
									};
	/**
	 * ListResourceBundle calls this lazily, when the first key is looked up on a bundle instance,
	 * and then keeps the map built from the result for that instance. The rows are read as
	 * key/text pairs only at that moment. Changes to the array after the lookup is built therefore
	 * do not show up through getString on that instance, and no other method in the class rereads
	 * the table. Adding a message means adding a new row with a key not used elsewhere in the
	 * table. That key should match what callers pass to getString, or the lookup falls through.
	 */
	public Object[][] getContents() {
	    // The static array is returned itself, not a copy, so every instance of this bundle shares
	    // one table. Within the texts, the usage messages use embedded \n for line breaks and \"
	    // for quotes, and some values start with a space that is part of the printed text. Any
	    // text that goes through MessageFormat treats a single quote as a quoting character, so a
	    // literal quote there needs doubling. For example, USE_MIGRATEATTRS wraps the
	    // migrateattributes parameter name in single quotes.
	    return translatableStrings;
	}
}
